package com.zallatro.zhuanduoduo;

/** 应用程序资源类：存放XML的所有资源 */
public final class R$xml {

    /**
     * Type byte 0x11 marks XML resources, so these IDs run 0x7f110000 to 0x7f110004.
     */
    public static final int cmgamesdk_file_paths = 0x7f110000;

    public static final int file_paths = 0x7f110001;

    public static final int gdt_file_path = 0x7f110002;

    public static final int network_security_config = 0x7f110003;

    public static final int web_files_public = 0x7f110004;
}
