package app.password;

import matching.PasswordMatch;

public class BruteforceGuesses extends android.support.v4.media.b_2 {

    @Override
    public double u0(PasswordMatch match) {
        // 10^length, so a length of 5 gives 100000; from length 309 on the power overflows and is
        // capped.
        double guesses = Math.pow(10, match.getLength());
        if (Double.isInfinite(guesses)) {
            guesses = Double.MAX_VALUE;
        }
        // bruteforce matches get at least one guess more than the smallest allowed
        // submatch guesses (10 for a single character, 50 otherwise).
        double minimumGuesses = match.getLength() == 1 ? 11.0 : 51.0;
        return Math.max(guesses, minimumGuesses);
    }
}
