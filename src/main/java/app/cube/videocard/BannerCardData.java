/*
 * Gson model of a half-card group: a scale string plus a list of banner items, each with
 * background and icon images, title texts, a button label and a target.
 */
package app.cube.videocard;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerCardData extends BaseCardDescInfo {

    /**
     * Written as width:height text and parsed by VideoGroupHolder.refreshScale; for example "16:9"
     * becomes the ratio 16/9, about 1.78.
     */
    @SerializedName("scale")
    public String scale;

    /**
     * Read from the JSON key data. It is null when the key is absent, and the holder then skips
     * setItems.
     */
    @SerializedName("data")
    public List<BannerItem> items;

    public String getScale() {
        return scale;
    }

    public List<BannerItem> getItems() {
        return items;
    }

    public static class BannerItem {

        @SerializedName("background")
        public String background;

        @SerializedName("title")
        public String title;

        @SerializedName("icon")
        public String icon;

        @SerializedName("subtitle")
        public String subtitle;

        @SerializedName("button_text")
        public String buttonText;

        @SerializedName("target")
        public String target;

        public String getBackground() {
            return background;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getTarget() {
            return target;
        }
    }
}
