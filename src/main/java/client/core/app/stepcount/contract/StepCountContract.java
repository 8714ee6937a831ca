package client.core.app.stepcount.contract;

import app.mvp.PresenterLifecycle;

/**
 * The step-count presenter's requests: load the walk index, report counted steps, claim a reward.
 */
public interface StepCountContract<V> extends PresenterLifecycle<V> {

    void loadWalkIndex(boolean isRefresh);

    void reportStep(String num);

    void receiveReward(String type, String num, String code);
}
