// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: the older preference files whose values move into the store; this app names none
package yv;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public final List<SharedPreferences> a = new ArrayList<>();
}
