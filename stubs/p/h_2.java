// Stand-in for AndroidX SimpleArrayMap: keys and values kept in insertion order.
package p;

import java.util.ArrayList;

public class h_2<K, V> {
    public int c;
    final ArrayList<K> keys;
    final ArrayList<V> values;

    public h_2(int capacity) {
        keys = new ArrayList<>(capacity);
        values = new ArrayList<>(capacity);
    }

    public V put(K key, V value) {
        int i = keys.indexOf(key);
        if (i >= 0) return values.set(i, value);
        keys.add(key);
        values.add(value);
        c++;
        return null;
    }

    public K h(int index) {
        return keys.get(index);
    }

    public V k(int index) {
        return values.get(index);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < c; i++) b.append(i > 0 ? ", " : "").append(keys.get(i)).append('=').append(values.get(i));
        return b.append('}').toString();
    }
}
