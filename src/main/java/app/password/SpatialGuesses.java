/*
 * Scores a keyboard-pattern match using the named graph's degree and averageDegree, its length and
 * its number of turns, then multiplies by a count derived from the shifted characters.
 */
package app.password;

import matching.PasswordMatch;
import matching.SpatialGraph;

public class SpatialGuesses extends android.support.v4.media.b_2 {

    @Override
    public double u0(PasswordMatch match) {
        double guesses = 0;
        String name = match.graph;
        SpatialGraph graph = null;

        for (SpatialGraph candidate : SpatialGraph.graphs) {
            if (candidate.name.equals(name)) {
                graph = candidate;
                break;
            }
        }
        // An unknown graph name throws IllegalArgumentException, so every name used by matches
        // must be present in SpatialGraph.graphs.
        if (graph == null) {
            throw new IllegalArgumentException("Illegal graph " + name);
        }
        int d = graph.degree;
        double l = graph.averageDegree;
        int L = match.getLength();
        int t = match.turns;

        // Sums over lengths 2 to L and turn counts up to min(t, i−1). For L = 1 neither loop runs
        // and the result stays 0.
        for (int i = 2; i <= L; i++) {
            for (int j = 1; j <= Math.min(t, i - 1); j++) {
                guesses += android.support.v4.media.b_2.P0(i - 1, j - 1) * d * Math.pow(l, j);
            }
        }

        if (match.shifts != null && match.shifts > 0) {
            int S = match.shifts;
            int U = match.getLength() - match.shifts;
            int possibilities = 0;
            // Inside this branch S is above 0, so this case is reached when U is 0, meaning every
            // character is shifted; possibilities is then 2.
            if (S == 0 || U == 0) {
                possibilities = 2;
            } else {
                for (int i = 1; i <= Math.min(S, U); i++) {
                    possibilities += android.support.v4.media.b_2.P0(S + U, i);
                }
            }
            guesses *= possibilities;
        }
        return guesses;
    }
}
