package com.zallatro.zhuanduoduo;

/**
 * The styleable arrays read under this package name; they are the app's own, generated into
 * com.Wisganish.hualala.R from res/values/attrs.xml. (The other resource classes of this package
 * are the top-level R$drawable, R$string, ... files beside this one.)
 */
public final class R {

    public static final class styleable {
        public static final int[] MainTabView = com.Wisganish.hualala.R.styleable.MainTabView;
    }
}
