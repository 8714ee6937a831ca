/*
 * View contract for the feed ad card, adding a per-index ad reload.
 */
package app.cube.flowad;

import app.game.sdk.cube.VideoCardView;

public interface FlowAdContract extends VideoCardView {

    void refreshAd(int index);

}
