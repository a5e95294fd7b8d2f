// Stand-in for zxcvbn4j's regex guess estimator under the app's naming: hands on to the library's RegexGuess.
package app.password;

import com.nulabinc.zxcvbn.guesses.RegexGuess;

import matching.PasswordMatch;

public class RegexGuesses extends android.support.v4.media.b_2 {

    @Override
    public double u0(PasswordMatch match) {
        return new RegexGuess(getContext()) {
        }.exec(match.match);
    }
}
