// Stand-in for Gson: a real com.google.gson.Gson that honours i5.b_2 field names.
package h5;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class e_2 {
    public final Gson x = new GsonBuilder().setFieldNamingStrategy(f -> {
        i5.b_2 n = f.getAnnotation(i5.b_2.class);
        return n == null ? f.getName() : n.value();
    }).create();
}
