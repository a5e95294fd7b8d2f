// Stand-in for zxcvbn4j's Scoring under a renamed name: the most guessable match sequence, by the library.
package strength;

import com.nulabinc.zxcvbn.Scoring;
import com.nulabinc.zxcvbn.matchers.Match;

import java.util.List;

public final class GuessScorer {
    private GuessScorer() {
    }

    public static StrengthResult bestSequence(CharSequence password, List<Match> matches) {
        return new StrengthResult(new Scoring(MatchSetup.standardContext()).mostGuessableMatchSequence(password, matches));
    }
}
