package app.kit.main.config;

/**
 * Whether extra debug logging is on; off unless a debug run switches it on.
 */
public class DebugConfig {
    public static boolean DEBUG = false;
}
