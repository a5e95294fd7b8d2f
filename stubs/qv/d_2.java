// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: the Preferences interface, Android's SharedPreferences
package qv;

import android.content.SharedPreferences;

public interface d_2 extends SharedPreferences {
}
