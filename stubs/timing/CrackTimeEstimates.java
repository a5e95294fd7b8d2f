// Stand-in for zxcvbn4j's TimeEstimates under a renamed name: seconds shown as text by the library.
package timing;

import com.nulabinc.zxcvbn.TimeEstimates;

public final class CrackTimeEstimates {
    private CrackTimeEstimates() {
    }

    public static double divide(double guesses, double guessesPerSecond) {
        return guesses / guessesPerSecond;
    }

    public static String display(double seconds) {
        return TimeEstimates.displayTime(seconds);
    }
}
