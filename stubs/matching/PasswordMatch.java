// Stand-in for zxcvbn4j's Match under a renamed name: the library's match (com.nulabinc.zxcvbn.matchers.Match)
// with its fields under the names the password validator and the app's guess estimators read.
package matching;

import com.nulabinc.zxcvbn.Pattern;
import com.nulabinc.zxcvbn.matchers.Match;

public final class PasswordMatch {
    public final Match match;
    public final Pattern pattern;
    public final Pattern type;
    public final CharSequence token;
    public final CharSequence baseToken;
    public final String dictionaryName;
    public final String regexName;
    public final String graph;
    public final String separator;
    public final boolean l33t;
    public final boolean reversed;
    /** The sequence's direction (the library's `ascending`): a descending sequence doubles the guesses. */
    public final boolean caseSensitive;
    public final int rank;
    public final int turns;
    public final int year;
    public final int repeatCount;
    public final Integer shifts;
    public final Double baseGuesses;
    public Double guesses;
    public Double guessesLog10;
    /** The estimators' name for guessesLog10. */
    public Double log10Guesses;

    public PasswordMatch(Match match) {
        this.match = match;
        this.pattern = match.pattern;
        this.type = match.pattern;
        this.token = match.token;
        this.baseToken = match.baseToken;
        this.dictionaryName = match.dictionaryName;
        this.regexName = match.regexName;
        this.graph = match.graph;
        this.separator = match.separator;
        this.l33t = match.l33t;
        this.reversed = match.reversed;
        this.caseSensitive = match.ascending;
        this.rank = match.rank;
        this.turns = match.turns;
        this.year = match.year;
        this.repeatCount = match.repeatCount;
        this.shifts = match.shiftedCount;
        this.baseGuesses = match.baseGuesses;
        this.guesses = match.guesses;
        this.guessesLog10 = match.guessesLog10;
        this.log10Guesses = match.guessesLog10;
    }

    public int tokenLength() {
        return match.tokenLength();
    }

    public int getLength() {
        return match.tokenLength();
    }
}
