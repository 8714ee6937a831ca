package com.eltavex.duoduo.start.model.bean;

import java.io.Serializable;

/**
 * Splash ad settings the host info carries.
 */
public class SplashConfig implements Serializable {
}
