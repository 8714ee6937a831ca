/*
 * Opens the phone-binding screen and returns a PublishSubject through which a result string flows
 * back to the caller of bindPhone. The singleton holds one subject at a time, and
 * getOrCreateSubject lets the screen's side fetch that same subject to emit into.
 */
package user.session;

import com.eltavex.duoduo.user.ui.BindPhoneActivity;

import app.router.UrlRouter;
import rx.Observable;
import rx.functions.Func1;

import rx.subjects.PublishSubject;

public class PhoneBindFlow {

    public static PhoneBindFlow instance;

    public PublishSubject<String> subject;

    public static PhoneBindFlow getInstance() {
        if (instance == null) {
            instance = new PhoneBindFlow();
        }
        return instance;
    }

    /**
     * The subject is created and the screen launched inside flatMap, so this happens only on
     * subscription; each new subscription replaces the previous subject. afterBind is passed as
     * "1" or "0".
     */
    public Observable<String> bindPhone(final boolean afterBind) {
        return Observable.just("").flatMap(new Func1<String, Observable<? extends String>>() {
            @Override
            public Observable<? extends String> call(String s) {
                subject = PublishSubject.create();
                UrlRouter.launchWithArgs(BindPhoneActivity.class.getName(), new String[]{"afterBind", afterBind ? "1" : "0"});
                return subject;
            }
        });
    }

    public PublishSubject<String> getOrCreateSubject() {
        if (subject == null) {
            subject = PublishSubject.create();
        }
        return subject;
    }
}
