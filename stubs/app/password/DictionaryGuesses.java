// Stand-in for zxcvbn4j's dictionary guess estimator under the app's naming: hands on to the library's DictionaryGuess.
package app.password;

import com.nulabinc.zxcvbn.guesses.DictionaryGuess;

import matching.PasswordMatch;

public class DictionaryGuesses extends android.support.v4.media.b_2 {

    @Override
    public double u0(PasswordMatch match) {
        return new DictionaryGuess(getContext()).exec(match.match);
    }
}
