// Stand-in for the GDT ad SDK's AdData: what a placeholder express ad says about itself
// (a picture ad, pattern type 1, with no video).
package com.qq.e.comm.pi;

public class AdData {

    public interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }

    private final String title;

    public AdData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return "";
    }

    public int getAdPatternType() {
        return 1;
    }

    public int getECPMLevel() {
        return 0;
    }

    public int getVideoDuration() {
        return 0;
    }

    /** A picture ad has no extra properties such as a video player. */
    public <T> T getProperty(Class<T> type) {
        return null;
    }
}
