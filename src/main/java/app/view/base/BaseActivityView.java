/*
 * Base for helper objects that build their own view tree inside an Activity. inflateLayout creates
 * the root view and then calls the subclass's initView and initData, in that order, and
 * findViewById searches only that root.
 */
package app.view.base;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import app.mvp.NetworkPresenter;

import java.util.HashMap;

public abstract class BaseActivityView<P extends NetworkPresenter> {
    public Activity             activity;
    public View rootView;

    public BaseActivityView(Activity activity) {
        new HashMap<>();
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Returns null before inflateLayout has run, instead of throwing.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        if (getRootView() == null) {
            return null;
        }
        return getRootView().findViewById(id);
    }

    public View getRootView() {
        return rootView;
    }

    public void inflateLayout(@LayoutRes int layoutResID) {
        if (activity != null) {
            // With a null parent the root's layout_ attributes are not applied, and this class
            // never attaches rootView anywhere. When activity is null nothing runs, so rootView
            // stays null and lookups return null.
            rootView = LayoutInflater.from(activity).inflate(layoutResID, null);
            initView();
            initData();
        }
    }

    public abstract void initView();
    public abstract void initData();


}
