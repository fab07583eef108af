// Stand-in for Retrofit's Gson converter factory: reads a response body into the wanted type.
package z7;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public class a_2 {
    final Gson g;

    public a_2(h5.e_2 gson) { g = gson.x; }

    public Object a(ResponseBody body, Type type) throws IOException {
        JsonReader in = g.newJsonReader(body.charStream());
        Object v = g.getAdapter(TypeToken.get(type)).read(in);
        if (in.peek() != JsonToken.END_DOCUMENT) throw new JsonIOException("JSON document was not fully consumed.");
        return v;
    }
}
