/*
 * FileProvider subclass whose onCreate only returns the parent's result, adding no behaviour of
 * its own.
 */
package com.eltavex.duoduo.model;

import android.support.v4.content.FileProvider;

public class ApkFileProvider extends FileProvider {
    @Override
    public boolean onCreate() {
        return super.onCreate();
    }
}
