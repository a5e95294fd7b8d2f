package com.android.volley;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Declares a nested mutable holder, a_3, with a byte array, a string, four longs, a string map and
 * a list of m4.d_2.
 */
public interface a_2 {

    public static class a_3 {
        public byte[] a;

        public String b;

        public long c;

        public long d;

        public long e;

        public long f;

        /**
         * Starts as the shared immutable empty map, so entries need a new map assigned first;
         * putting into this one throws.
         */
        public Map<String, String> g = Collections.emptyMap();

        public List<m4.d_2> h;
    }
}
