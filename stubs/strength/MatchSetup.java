// Stand-in for zxcvbn4j's matching set-up under a renamed name: the user inputs over the standard dictionaries and
// keyboards (com.nulab-inc:zxcvbn). `config` is the library's Matching.
package strength;

import com.nulabinc.zxcvbn.Context;
import com.nulabinc.zxcvbn.Matching;
import com.nulabinc.zxcvbn.StandardDictionaries;
import com.nulabinc.zxcvbn.StandardKeyboards;
import com.nulabinc.zxcvbn.matchers.Dictionary;
import com.nulabinc.zxcvbn.matchers.Keyboard;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MatchSetup {
    private static Context standard;

    public final Matching config;

    public MatchSetup(List<String> userInputs) {
        this.config = new Matching(standardContext(), userInputs);
    }

    /** The library's standard dictionaries and keyboards, loaded once. */
    public static synchronized Context standardContext() {
        if (standard == null) {
            try {
                Map<String, Dictionary> dictionaries = new HashMap<>();
                for (Dictionary dictionary : StandardDictionaries.loadAllDictionaries()) {
                    dictionaries.put(dictionary.getName(), dictionary);
                }
                Map<String, Keyboard> keyboards = new HashMap<>();
                for (Keyboard keyboard : StandardKeyboards.loadAllKeyboards()) {
                    keyboards.put(keyboard.getName(), keyboard);
                }
                standard = new Context(dictionaries, keyboards);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return standard;
    }
}
