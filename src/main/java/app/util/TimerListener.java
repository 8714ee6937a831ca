package app.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The event stream a CountTimer posts its ticks to; observers pick the events of one type.
 */
public class TimerListener {

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> ofType(Class<T> type) {
        return bus.ofType(type);
    }

    public <T> Observable<T> observe(Class<T> type) {
        return ofType(type);
    }
}
