package util;

/**
 * Character tests. isVowel: a, e, i, o or u in either case (picks "an" over "a" before a name).
 */
public final class CharPredicates {
    private CharPredicates() {
    }

    public static boolean isVowel(char c) {
        return "aeiouAEIOU".indexOf(c) >= 0;
    }
}
