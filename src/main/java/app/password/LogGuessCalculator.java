/*
 * Estimates how many guesses one matched part of a password would take. It picks a per-type
 * estimator, raises the result to a floor that depends on how much of the password the match
 * covers, and caches both the count and its base-10 logarithm on the match.
 */
package app.password;

import matching.PasswordMatch;

public class LogGuessCalculator extends android.support.v4.media.b_2 {

    public final CharSequence password;

    public LogGuessCalculator(CharSequence password) {
        this.password = password;
    }

    @Override
    public double u0(PasswordMatch match) {
        // A match that was already scored returns its stored count without recomputing.
        if (match.guesses != null) {
            return match.guesses; // return the cached estimate
        }
        double minGuesses = 1;
        // The floor is 1 when the match spans the whole password. Otherwise it is 10 for a single
        // character and 50 for longer matches. Example: in "abc123", a match of length 3 gets a
        // floor of 50.
        if (match.getLength() < password.length()) {
            minGuesses = match.getLength() == 1 ? 10 : 50;
        }
        android.support.v4.media.b_2 guessEstimator = null;
        switch (match.type) {
            case Bruteforce:
                guessEstimator = new BruteforceGuesses();
                break;

            case Date:
                guessEstimator = new DateGuesses();
                break;

            case Dictionary:
                guessEstimator = new DictionaryGuesses();
                break;

            case Spatial:
                guessEstimator = new SpatialGuesses();
                break;

            case Repeat:
                guessEstimator = new RepeatGuesses();
                break;

            case Sequence:
                guessEstimator = new SequenceGuesses();
                break;

            case Regex:
                guessEstimator = new RegexGuesses();
                break;
        }

        // A type without a case here gives 0, which the floor then lifts.
        double guesses = guessEstimator != null ? guessEstimator.u0(match) : 0;
        guesses = Math.max(guesses, minGuesses);
        match.guesses = guesses;
        // Base-10 log via natural logs. Example: 1000 guesses gives 3.
        match.log10Guesses = Math.log(guesses) / Math.log(10);
        return match.guesses;
    }
}
