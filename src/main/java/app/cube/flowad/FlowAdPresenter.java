/*
 * Presenter for the feed ad card; each bind asks the view to reload the ad for that index.
 */
package app.cube.flowad;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.game.sdk.base.presenter.BasePresenter;

public class FlowAdPresenter extends BasePresenter<FlowAdContract> {

    public FlowAdPresenter(FlowAdContract view) {
        super(view);
    }

    @Override
    public void onBind(CubeLayoutInfo card, int idx) {
        getView().refreshAd(idx);
    }
}
