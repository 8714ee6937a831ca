/*
 * Presenter for the half-card group; its onBind does nothing because VideoGroupHolder.bind loads
 * and applies the data itself.
 */
package app.cube.videocard;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.game.sdk.base.presenter.BasePresenter;
import app.game.sdk.cube.VideoCardView;

public class VideoGroupPresenter extends BasePresenter<VideoCardView> {

    public VideoGroupPresenter(VideoCardView view) {
        super(view);
    }

    @Override
    public void onBind(CubeLayoutInfo card, int idx) {
    }
}
