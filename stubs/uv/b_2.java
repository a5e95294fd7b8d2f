// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: a store's values, all read from the files when the store opens
package uv;

public final class b_2 extends d_2 {
    public b_2(j5.b_2 locks, ew.b_2 executor, b5.s_2 keySet, rv.a_2 cache, wv.a_2 storage, zv.a_2 serializer) {
        super(locks, executor, keySet, cache, storage, serializer);
        for (String key : keys()) {
            get(key);
        }
    }
}
