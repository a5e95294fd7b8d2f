/*
 * Scores a repeated match as its base guesses times its repeat count.
 */
package app.password;

import matching.PasswordMatch;

public class RepeatGuesses extends android.support.v4.media.b_2 {

    @Override
    public double u0(PasswordMatch match) {
        // Example: a base of 100 repeated 3 times gives 300.
        return match.baseGuesses * match.repeatCount;
    }
}
