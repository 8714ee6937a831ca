/*
 * FileProvider subclass with an empty body, so it behaves exactly as the support library
 * FileProvider.
 */
package com.eltavex.duoduo.model;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {

}
