package com.eltavex.duoduo.cpa.upload.bean;

/**
 * Upload credentials from the server (getosstoken): the host files are posted to, the key prefix (dir) and the
 * signed policy sent with each file; uploadInfo is the file the credentials were fetched for.
 */
public class UploadAuthenticationInfo {
    public String host;
    public String dir;
    public String accessid;
    public String policy;
    public String signature;
    public String expire;
    public UploadObjectInfo uploadInfo;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getAccessid() {
        return accessid;
    }

    public void setAccessid(String accessid) {
        this.accessid = accessid;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public UploadObjectInfo getUploadInfo() {
        return uploadInfo;
    }

    public void setUploadInfo(UploadObjectInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }
}
