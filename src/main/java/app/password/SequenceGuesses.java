/*
 * Scores a character sequence match: a base set by its first character, doubled when the match is
 * not case sensitive, and multiplied by the match length.
 */
package app.password;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import matching.PasswordMatch;

public class SequenceGuesses extends android.support.v4.media.b_2 {

    public static final List<Character> edgeCharacters = Arrays.asList('a', 'A', 'z', 'Z', '0', '1', '9');

    @Override
    public double u0(PasswordMatch match) {
        // Assumes a non-empty token; charAt(0) throws on an empty one.
        char firstChar = match.token.charAt(0);
        double baseGuesses;
        // lower guesses for obvious starting points
        if (edgeCharacters.contains(firstChar)) {
            baseGuesses = 4;
        } else {
            if (Pattern.compile("\\d").matcher(String.valueOf(firstChar)).find()) {
                baseGuesses = 10; // digits
            } else {
                // any other starting character
                baseGuesses = 26;
            }
        }
        if (!match.caseSensitive) {
            baseGuesses *= 2;
        }
        // Example: a case-sensitive "jklm" starts with a character outside the edge set and is not
        // a digit, so it scores 26 × 4 = 104.
        return baseGuesses * match.getLength();
    }
}
