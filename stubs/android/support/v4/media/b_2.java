// Stand-in for zxcvbn4j's BaseGuess (a guess estimator) under a shortened name: the app's estimators in
// app/password are library Guess implementations over the renamed match (u0 = exec, P0 = binomial coefficient).
package android.support.v4.media;

import com.nulabinc.zxcvbn.guesses.BaseGuess;
import com.nulabinc.zxcvbn.matchers.Match;

import matching.PasswordMatch;
import strength.MatchSetup;

public abstract class b_2 extends BaseGuess {
    protected b_2() {
        super(MatchSetup.standardContext());
    }

    public abstract double u0(PasswordMatch match);

    @Override
    public double exec(Match match) {
        return u0(new PasswordMatch(match));
    }

    public static int P0(int n, int k) {
        return calculateBinomialCoefficient(n, k);
    }
}
