// Stand-in for zxcvbn4j's omnimatch under a renamed name: hands on to com.nulabinc.zxcvbn.Matching.
package matching;

import com.nulabinc.zxcvbn.Matching;
import com.nulabinc.zxcvbn.matchers.Match;

import java.util.List;

public final class OmniMatcher {
    private final Matching matching;

    public OmniMatcher(Matching matching) {
        this.matching = matching;
    }

    public List<Match> findMatches(CharSequence password) {
        return matching.omnimatch(password);
    }
}
