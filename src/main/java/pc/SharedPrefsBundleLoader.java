/*
 * Copies selected shared-preference values into a Bundle. load submits a kind-1 SignalCallable for
 * this loader to the executor, and readBundle does the copying from a JSON array of entries. Each
 * entry names a bundle key (bk), a preference key (sk) and a value type. An entry is skipped when
 * a key is missing, the type is unknown, the preference path is unusable, the value is absent or
 * the value has the wrong class, so the result may be empty.
 */
package pc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SharedPrefsBundleLoader implements SignalSource<SignalResult<Bundle>> {

    public final TaskExecutor taskRunner;
    public final Context context;

    @Override
    public final PendingResult<SignalResult<Bundle>> load() {
        return this.taskRunner.submit(new SignalCallable(this, 1));
    }

    public SharedPrefsBundleLoader(TaskExecutor taskRunner, Context context) {
        this.taskRunner = taskRunner;
        this.context = context;
    }

    public static Bundle readBundle(Context context, JSONArray array) {
        char valueKind;
        SharedPreferences sharedPreferences;
        String prefName;
        Bundle bundle = new Bundle();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.optJSONObject(i);
            String bundleKey = entry.optString("bk");
            String prefKey = entry.optString("sk");
            // Type 0 becomes kind 1 (string), 1 becomes kind 2 (int, long or float) and 2 becomes
            // kind 3 (boolean). A missing type defaults to -1 and, like any other number, becomes
            // kind 0, which skips the entry.
            int type = entry.optInt("type", -1);
            if (type == 0) {
                valueKind = 1;
            } else if (type == 1) {
                valueKind = 2;
            } else if (type != 2) {
                valueKind = 0;
            } else {
                valueKind = 3;
            }
            if (!TextUtils.isEmpty(bundleKey) && !TextUtils.isEmpty(prefKey) && valueKind != 0) {
                // sk is either a name or file/name: "token" reads token from the default
                // preferences and "ads/token" reads token from the file ads. A key with more than
                // one slash, or made only of slashes so that split returns no parts, leaves no
                // preferences and nothing is read.
                String[] parts = prefKey.split("/");
                int length = parts.length;
                Object stored = null;
                if (length > 2 || length == 0) {
                    sharedPreferences = null;
                    prefName = null;
                } else {
                    if (length == 1) {
                        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        prefName = parts[0];
                    } else {
                        sharedPreferences = context.getSharedPreferences(parts[0], 0);
                        prefName = parts[1];
                    }
                }
                if (sharedPreferences != null) {
                    stored = sharedPreferences.getAll().get(prefName);
                }
                Object value = stored;
                if (value != null) {
                    // kindIndex 0 accepts only a String, 1 accepts an Integer, Long or Float, each
                    // stored with its own put method, and 2 accepts only a Boolean. A value of any
                    // other class is ignored, for example a Float under type 0.
                    int kindIndex = valueKind - 1;
                    if (kindIndex != 0) {
                        if (kindIndex != 1) {
                            if ((value instanceof Boolean) == false) {
                            } else {
                                bundle.putBoolean(bundleKey, ((Boolean) value).booleanValue());
                            }
                        } else if (value instanceof Integer) {
                            bundle.putInt(bundleKey, ((Integer) value).intValue());
                        } else if (value instanceof Long) {
                            bundle.putLong(bundleKey, ((Long) value).longValue());
                        } else if (value instanceof Float) {
                            bundle.putFloat(bundleKey, ((Float) value).floatValue());
                        }
                    } else if ((value instanceof String) == false) {
                    } else {
                        bundle.putString(bundleKey, (String) value);
                    }
                }
            }
        }
        return bundle;
    }
}
