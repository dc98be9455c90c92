// Stand-in for okhttp3.Callback under its ProGuard name g.f_2.
package g;

import java.io.IOException;

public interface f_2 {
    void onFailure(e_2 call, IOException e);

    void onResponse(e_2 call, ae response) throws IOException;
}
