/*
 * Callbacks for asking whether a task should go on or is invalid, and for reacting to wrong
 * answers, completion and screenshot reset.
 */
package app.cpa.web;

public interface CpaState {

    /**
     * 是否继续进行任务
     */
    boolean cpaIsContinue();

    /**
     * 该次任务是否无效
     */
    boolean cpaIsInvalid();

    /**
     * 答案错误
     */
    void onAnswerError();

    /**
     * 完成任务
     */
    void onFinishTask();

    /**
     * 重置截图
     */
    void resetScreenshot();

    String getCompleteStatusText();
}
