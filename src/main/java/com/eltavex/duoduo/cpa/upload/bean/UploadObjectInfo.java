package com.eltavex.duoduo.cpa.upload.bean;

/**
 * One file being uploaded: its local path, the key it is stored under and, once uploaded, its network url.
 */
public class UploadObjectInfo {
    public String filePath;
    public String objectKey;
    public String fileNetPath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getFileNetPath() {
        return fileNetPath;
    }

    public void setFileNetPath(String fileNetPath) {
        this.fileNetPath = fileNetPath;
    }
}
