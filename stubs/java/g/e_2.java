// Stand-in for okhttp3.Call under its ProGuard name g.e_2: b() = execute, a(callback) = enqueue.
package g;

import java.io.IOException;

public final class e_2 {
    final okhttp3.Call call;

    e_2(okhttp3.Call call) {
        this.call = call;
    }

    public ae b() throws IOException {
        return new ae(call.execute());
    }

    public void a(final f_2 callback) {
        final e_2 self = this;
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(self, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) throws IOException {
                callback.onResponse(self, new ae(response));
            }
        });
    }
}
