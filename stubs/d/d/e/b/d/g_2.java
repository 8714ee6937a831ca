// Stand-in for the CSJ/Pangle SDK's adnet default retry policy (obfuscated d.d.e.b.d.g): holds the
// timeout; a(int) sets it in milliseconds.
package d.d.e.b.d;

public class g_2 {

    public static final int DEFAULT_TIMEOUT_MS = 10000;

    private int timeoutMs = DEFAULT_TIMEOUT_MS;

    public void a(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }
}
