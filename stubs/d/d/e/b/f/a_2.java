// Stand-in for the CSJ/Pangle SDK's adnet HTTP stack interface (obfuscated d.d.e.b.f.a): performs
// one request with extra headers and returns the raw response.
package d.d.e.b.f;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

import d.d.e.b.d.b_2;

import java.io.IOException;
import java.util.Map;

public interface a_2 {
    b_2 a(Request request, Map<String, String> additionalHeaders) throws IOException, VAdError;
}
