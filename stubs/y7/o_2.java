// Stand-in for Retrofit's service proxy handler: turns an annotated interface call into an OkHttp call.
package y7;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import l7.b0_2;
import l7.c0_2;
import l7.e0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class o_2 implements InvocationHandler {
    final p_2 r;

    public o_2(p_2 retrofit, Class<?> service) { r = retrofit; }

    @Override
    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        if (m.getDeclaringClass() == Object.class) return m.invoke(this, args);
        String path = r.b(m);
        FormBody.Builder form = m.isAnnotationPresent(a8.e_2.class) ? new FormBody.Builder() : null;
        RequestBody body = null;
        Annotation[][] pa = m.getParameterAnnotations();
        for (int i = 0; i < pa.length; i++) {
            for (Annotation a : pa[i]) {
                if (a instanceof a8.a_2) body = ((b0_2) args[i]).x;
                else if (a instanceof a8.c_2 && args[i] != null) form.add(((a8.c_2) a).value(), String.valueOf(args[i]));
            }
        }
        if (form != null) body = form.build();
        OkHttpClient client = r.a.b == null ? new OkHttpClient() : r.a.b.x;
        Call call = client.newCall(new Request.Builder().url(r.a.c.resolve(path)).post(body).build());
        Type type = ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0];
        Handler main = new Handler(Looper.getMainLooper());
        return new b_2<Object>() {
            @Override
            public void u(d_2<Object> cb) {
                b_2<Object> self = this;
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call c, IOException e) { main.post(() -> cb.b(self, e)); }

                    // The body is read in full here, so the callback never touches the network
                    @Override
                    public void onResponse(Call c, Response s) {
                        try (ResponseBody rb = s.body()) {
                            Object v = null;
                            if (s.isSuccessful() && s.code() != 204 && s.code() != 205) {
                                v = type == e0_2.class ? new e0_2(ResponseBody.create(rb.bytes(), rb.contentType()))
                                        : r.a.d.get(0).a(rb, type);
                            }
                            n_2<Object> n = new n_2<>(new c0_2(s), v);
                            main.post(() -> cb.a(self, n));
                        } catch (Exception e) {
                            main.post(() -> cb.b(self, e));
                        }
                    }
                });
            }

            @Override
            public void cancel() { call.cancel(); }
        };
    }
}
