// Stand-in for zxcvbn4j's capitalisation patterns under a renamed name: the library's DictionaryGuess patterns.
package guessing;

import com.nulabinc.zxcvbn.guesses.DictionaryGuess;

import java.util.regex.Pattern;

public final class CasePatterns {
    public static final Pattern START_UPPER = DictionaryGuess.START_UPPER;
    public static final Pattern ALL_UPPER = DictionaryGuess.ALL_UPPER;

    private CasePatterns() {
    }
}
