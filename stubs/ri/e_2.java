// Stand-in for Firebase Remote Config's ConfigContainer internals under its short name (the served class keeps them
// private): d = the A/B-testing experiments of the configs.
package ri;

import org.json.JSONArray;

public class e_2 {
    public final JSONArray d;

    public e_2(JSONArray abtExperiments) {
        this.d = abtExperiments;
    }
}
