package app.common.core.step.listener;

/**
 * Told by StepBindService of the steps counted since its last call, on the sensor's thread.
 */
public interface StepUpdateListener {

    void onStepChanged(int updateCount);
}
