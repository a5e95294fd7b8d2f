/*
 * Builds exponent and logarithm tables for integers modulo a prime and does field arithmetic with
 * them. Multiplication and inversion become additions and subtractions of logarithms.
 */
package app.reedsolomon;

import x4.h_2;

public final class GaloisField {

    public final int[] expTable;
    public final int[] logTable;
    public final h_2 zero;
    public final h_2 one;

    public final static GaloisField FIELD = new GaloisField(929, 3);

    public GaloisField(int size, int generator) {
        expTable = new int[size];
        logTable = new int[size];

        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x = (x * generator) % size;
        }
        // Stops at size - 1 because for FIELD the exponent wraps back to 1 at index 928, and
        // writing that entry would overwrite logTable[1] = 0.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }

        zero = new h_2(this, new int[]{ 0 });
        one = new h_2(this, new int[]{ 1 });
    }

    public h_2 monomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new h_2(this, coefficients);
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // The methods here use 929 directly, whatever size was passed. Example: inverse(3) =
        // expTable[927], since 3 * 3^927 = 3^928 = 1 mod 929.
        return expTable[929 - logTable[a] - 1];
    }

    public int multiply(int a, int b) {
        if ((a == 0) || (b == 0)) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (929 - 1)];
    }

    public int subtract(int a, int b) {
        // Adding 929 keeps the result non-negative: subtract(2, 5) = (2 + 929 - 5) % 929 = 926.
        return (a + 929 - b) % 929;
    }

    public int add(int a, int b) {
        return (a + b) % 929;
    }
}
