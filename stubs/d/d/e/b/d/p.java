// Stand-in for the CSJ/Pangle SDK's adnet parsed response (obfuscated d.d.e.b.d.p): a result or an
// error; a_2 is the listener told about a failed request.
package d.d.e.b.d;

import com.bytedance.sdk.adnet.err.VAdError;

public class p {

    public interface a_2 {
        void a(p response);
    }

    public final Object result;
    public final VAdError error;

    public p(Object result, VAdError error) {
        this.result = result;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
