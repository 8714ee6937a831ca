package com.eltavex.duoduo.message.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送服务
 */
public class JGPushService extends JCommonService {
}
