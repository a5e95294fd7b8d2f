/*
 * A key listener that lets through only the characters in the array it is given, and reports a
 * fixed input type to the keyboard.
 */
package ui.events;

import android.text.method.NumberKeyListener;

public final class CharFilterKeyListener extends NumberKeyListener {
    public final char[] acceptedChars;

    public CharFilterKeyListener(char[] acceptedChars) {
        // Keeps the caller's array as it is, without copying it, so later changes to that array
        // change which characters are accepted.
        this.acceptedChars = acceptedChars;
    }

    @Override
    public char[] getAcceptedChars() {
        return this.acceptedChars;
    }

    @Override
    public int getInputType() {
        return 8192;
    }
}
