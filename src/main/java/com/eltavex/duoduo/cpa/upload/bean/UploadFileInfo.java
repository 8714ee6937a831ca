package com.eltavex.duoduo.cpa.upload.bean;

/**
 * Facts about a local file to upload: size in KiB and, for a video, its duration, rotation and size.
 */
public class UploadFileInfo {
    public long fileSize;
    public long videoDurtion;
    public int videoRotation;
    public int fileWidth;
    public int fileHeight;

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getVideoDurtion() {
        return videoDurtion;
    }

    public void setVideoDurtion(long videoDurtion) {
        this.videoDurtion = videoDurtion;
    }

    public int getVideoRotation() {
        return videoRotation;
    }

    public void setVideoRotation(int videoRotation) {
        this.videoRotation = videoRotation;
    }

    public int getFileWidth() {
        return fileWidth;
    }

    public void setFileWidth(int fileWidth) {
        this.fileWidth = fileWidth;
    }

    public int getFileHeight() {
        return fileHeight;
    }

    public void setFileHeight(int fileHeight) {
        this.fileHeight = fileHeight;
    }
}
