/*
 * Holds one lazily created, app-wide RxJava PublishSubject of strings, so any code can publish or
 * subscribe to string events through getInstance().getSubject().
 */
package app.ad.manager;

import rx.subjects.PublishSubject;

public class AdEventBus {
    public static AdEventBus instance;
    public PublishSubject<String> subject;

    public static AdEventBus getInstance() {
        if (instance == null) {
            instance = new AdEventBus();
        }
        return instance;
    }

    public PublishSubject<String> getSubject() {
        if (subject == null) {
            subject = PublishSubject.create();
        }
        return subject;
    }
}
