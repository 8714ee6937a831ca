package app.lib.core.withdrawal.event;

import rx.subjects.PublishSubject;

/**
 * Hands the result of binding an Alipay account (true bound, false given up) from the binding
 * pages back to the page that opened them. The pages complete the subject after one result, so a
 * completed subject is replaced by a new one for the next binding.
 */
public class BindResultBus {
    private static final BindResultBus INSTANCE = new BindResultBus();

    private PublishSubject<Boolean> subject;

    public static BindResultBus getInstance() {
        return INSTANCE;
    }

    public synchronized PublishSubject<Boolean> getSubject() {
        if (subject == null || subject.hasCompleted()) {
            subject = PublishSubject.create();
        }
        return subject;
    }
}
