package app.kit.common.message;

import java.util.Observable;

/**
 * Tells the pages listing joined tasks that CPA messages changed: "cmd_cpa_msg_change" (a task's
 * state changed, lists reload) or "cmd_cpa_msg_num_change" (the unread count changed).
 */
public class CpaMessageNotifier extends Observable {
    public static final String ACTION_MSG_CHANGE = "cmd_cpa_msg_change";
    public static final String ACTION_MSG_NUM_CHANGE = "cmd_cpa_msg_num_change";
    public static volatile CpaMessageNotifier instance;

    public static CpaMessageNotifier getInstance() {
        if (instance == null) {
            synchronized (CpaMessageNotifier.class) {
                if (instance == null) {
                    instance = new CpaMessageNotifier();
                }
            }
        }
        return instance;
    }

    public void notify(String action) {
        setChanged();
        notifyObservers(action);
    }
}
