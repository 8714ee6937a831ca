/*
 * Three IDs for raw resources, each usable with Resources.openRawResource.
 */
package com.zallatro.zhuanduoduo;

/** 应用程序资源类：存放Raw的所有资源 */
public final class R$raw {

    public static final int keep = 0x7f0d0000;

    public static final int kfmt = 0x7f0d0001;

    public static final int login_video = 0x7f0d0002;
}
