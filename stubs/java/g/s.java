// Stand-in for okhttp3.FormBody under its ProGuard name g.s: form pairs; a() = size, b(i) = name, d(i) = value;
// s.a_2 = Builder (a(name, value) = add, a() = build).
package g;

import java.util.ArrayList;
import java.util.List;

public final class s extends ad {
    private final okhttp3.FormBody body;
    private final List<String> names;
    private final List<String> values;

    s(List<String> names, List<String> values) {
        this.names = names;
        this.values = values;
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        for (int i = 0; i < names.size(); i++) {
            builder.add(names.get(i), values.get(i));
        }
        this.body = builder.build();
    }

    public int a() {
        return names.size();
    }

    public String b(int index) {
        return names.get(index);
    }

    public String d(int index) {
        return values.get(index);
    }

    @Override
    public x contentType() {
        return new x(body.contentType());
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public void writeTo(h.d_2 sink) throws java.io.IOException {
        body.writeTo(sink.sink());
    }

    @Override
    okhttp3.RequestBody toOkHttp() {
        return body;
    }

    public static final class a_2 {
        private final List<String> names = new ArrayList<>();
        private final List<String> values = new ArrayList<>();

        public a_2 a(String name, String value) {
            names.add(name);
            values.add(value);
            return this;
        }

        public s a() {
            return new s(new ArrayList<>(names), new ArrayList<>(values));
        }
    }
}
