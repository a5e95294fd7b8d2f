// Stand-in for zxcvbn4j's Strength under a renamed name, with the fields the password validator reads and sets.
package strength;

import com.nulabinc.zxcvbn.Strength;
import com.nulabinc.zxcvbn.matchers.Match;

import java.util.ArrayList;
import java.util.List;

import matching.PasswordMatch;

public final class StrengthResult {
    public final double guesses;
    public final List<PasswordMatch> sequence = new ArrayList<>();
    public int score;
    public PasswordFeedback feedback;

    public StrengthResult(Strength strength) {
        this.guesses = strength.getGuesses();
        this.score = strength.getScore();
        for (Match match : strength.getSequence()) {
            sequence.add(new PasswordMatch(match));
        }
    }
}
