package app.password;

import matching.PasswordMatch;

public class DateGuesses extends android.support.v4.media.b_2 {

    @Override
    public double u0(PasswordMatch match) {
        // base guesses: distance of the year from 2000 (at least 20) times the days in a year
        int yearSpace = Math.max(Math.abs(match.year - 2000), 20);
        // For example year 1990 gives max(10, 20) = 20, so 7300 guesses, or 29200 with a
        // separator.
        double guesses = yearSpace * 365.0;
        // factor of 4 when a separator is present
        if (match.separator != null && !match.separator.isEmpty()) {
            guesses *= 4;
        }
        return guesses;
    }
}
