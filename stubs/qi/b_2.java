// Stand-in for Firebase Remote Config's FirebaseRemoteConfig internals under its short name (the served class keeps
// them private): a = the A/B-testing client (d = replaceAllExperiments), c = the activated-configs cache,
// b(json) = the experiments as maps of strings.
package qi;

import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.FirebaseABTesting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class b_2 {
    public final Abt a;
    public final ri.d_2 c;

    public b_2(FirebaseABTesting abTesting, ri.d_2 activatedConfigs) {
        this.a = abTesting == null ? null : new Abt(abTesting);
        this.c = activatedConfigs;
    }

    /** Each experiment object of the array as a map of its string values. */
    public static List<Map<String, String>> b(JSONArray experiments) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }

    public static final class Abt {
        private final FirebaseABTesting abTesting;

        Abt(FirebaseABTesting abTesting) {
            this.abTesting = abTesting;
        }

        /** replaceAllExperiments */
        public void d(List<Map<String, String>> experiments) throws AbtException {
            abTesting.replaceAllExperiments(experiments);
        }
    }
}
