package app.phone;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter;

/**
 * {@link TextWatcher} that formats a phone number as it is typed, using the formatting rules of
 * the given country. Numbers not starting with 0, or all numbers when always prefixed, are
 * formatted behind the country calling code, which is then removed from the shown text.
 */
public class PhoneNumberWatcher implements TextWatcher {
    public PhoneNumberUtil phoneUtil;
    public AsYouTypeFormatter formatter;
    /**
     * True while afterTextChanged writes the formatted text, so the callbacks fired by that write
     * return early.
     */
    public boolean updating = false;
    /**
     * The Editable that afterTextChanged last wrote formatted text into.
     */
    public Editable lastEditable = null;
    public int countryCode;
    /**
     * Checked by beforeTextChanged; while it is true, removing a separator does not start
     * composing.
     */
    public boolean formatting = false;
    public boolean alwaysPrefixed;

    // Set when the user types or deletes a separator. Formatting stays off until the text is
    // cleared.
    public boolean composing;

    /**
     * Creates a watcher for the given country and calling code. Throws if no country is given.
     */
    public PhoneNumberWatcher(Context context, String countryName, int countryCode, boolean alwaysPrefixed) {
        if (countryName == null || countryName.length() == 0) {
            throw new IllegalArgumentException();
        }

        phoneUtil = PhoneNumberUtil.createInstance(context);
        this.countryCode = countryCode;
        formatter = phoneUtil.getAsYouTypeFormatter(countryName);
        formatter.clear();

        if (lastEditable != null) {
            formatting = true;
            String formatted = PhoneNumberUtil.normalizeDigitsOnly(lastEditable);
            lastEditable.replace(0, lastEditable.length(), formatted, 0, formatted.length());
            formatting = false;
        }

        this.alwaysPrefixed = alwaysPrefixed;
    }

    /**
     * True if any of the count characters from start is rejected by
     * PhoneNumberUtils.isNonSeparator. A count of 0 gives false.
     */
    public final boolean hasSeparator(CharSequence s, int start, int count) {
        for (int i = start; i < start + count; i++) {
            char c = s.charAt(i);
            if (!PhoneNumberUtils.isNonSeparator(c)) {
                return true;
            }
        }

        return false;
    }

    @Override public synchronized void afterTextChanged(Editable s) {
        // The call that sees the text emptied ends composing but still returns without formatting.
        if (composing) {
            composing = s.length() != 0;
            return;
        }

        // Ignores the nested call caused by s.replace below.
        if (updating) {
            return;
        }

        int selectionEnd = Selection.getSelectionEnd(s);
        // Taken before formatting, because the caret's place relative to the digits is lost once
        // the text is replaced.
        boolean atEnd = selectionEnd == s.length();
        String formatted = formatNumber(s);

        if (!formatted.equals(s.toString())) {
            if (atEnd) {
                selectionEnd = formatted.length();
            } else {
                // Count the non-separating characters to the left of the caret.
                int nonSeperatorIndex = 0;

                for (int i = 0; i < s.length() && i < selectionEnd; i++) {
                    if (PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
                        nonSeperatorIndex++;
                    }
                }

                // Put the caret behind the same number of non-separating characters in the
                // formatted string, or at its start if that position is not found.
                int index = 0;
                // Example: "5551234" with the caret at 4 has four non-separators before it. If
                // formatted is "555-1234", the loop stops at i = 5, just after the 1.
                int nonSeperatorIterator = 0;

                for (int i = 0; i < formatted.length(); i++) {
                    if (nonSeperatorIterator == nonSeperatorIndex) {
                        index = i;
                        break;
                    }

                    if (PhoneNumberUtils.isNonSeparator(formatted.charAt(i))) {
                        nonSeperatorIterator++;
                    }
                }

                selectionEnd = index;
            }
        }

        // Move the caret back over separators in front of it.
        if (!atEnd) {
            while (true) {
                // Stops at position 1 or lower, so this loop never moves the caret to 0.
                if (selectionEnd - 1 <= 0 || PhoneNumberUtils.isNonSeparator(formatted.charAt(selectionEnd - 1))) {
                    break;
                }

                selectionEnd--;
            }
        }

        try {
            // replace fires this watcher's callbacks again, and updating makes them return early.
            updating = true;
            s.replace(0, s.length(), formatted, 0, formatted.length());
            updating = false;
            lastEditable = s;
            Selection.setSelection(s, selectionEnd);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
/**
 * Reformats the whole number from scratch on each call. A number starting with 0 is formatted as
 * typed. Any other number, or any number when alwaysPrefixed is set, is formatted behind "+" and
 * countryCode, and that prefix is then cut from the result.
 */
public final String formatNumber(CharSequence editedNumber) {
    formatter.clear();
    String countryPrefix = "+" + countryCode;
    if (alwaysPrefixed || (editedNumber.length() > 0 && editedNumber.charAt(0) != '0')) {
        editedNumber = countryPrefix + editedNumber;
    }
    int editLength = editedNumber.length();
    char firstNonSeparator = '\0';
    String formatted = "";

    // Separators in the input are skipped. Each non-separator is fed one step late, so the output
    // of the last feed becomes the result.
    for (int i = 0; i < editLength; i++) {
        char nextChar = editedNumber.charAt(i);

        // Feed the previous non-separator; the last one is fed after the loop.
        if (PhoneNumberUtils.isNonSeparator(nextChar)) {
            if (firstNonSeparator != '\0') {
                formatted = formatter.inputDigit(firstNonSeparator);
            }

            firstNonSeparator = nextChar;
        }
    }

    // With no non-separator at all, the result is the empty string.
    String result = (firstNonSeparator != '\0' ? formatter.inputDigit(firstNonSeparator) : formatted).trim();

    // Remove the country calling code and the space after it.
    if (alwaysPrefixed || editedNumber.length() == 0 || editedNumber.charAt(0) != '0') {
        if (result.length() > countryPrefix.length()) {
            if (result.charAt(countryPrefix.length()) == ' ') {
                result = result.substring(countryPrefix.length() + 1);
            } else {
                result = result.substring(countryPrefix.length());
            }
        } else {
            result = "";
        }
    }
    return !TextUtils.isEmpty(result) ? result : "";
}

    /**
     * Deleting text that contains a separator starts composing.
     */
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // count > 0 means existing characters are about to be replaced. Removing a separator turns
        // formatting off and resets the formatter.
        if (!updating && !composing && count > 0 && hasSeparator(s, start, count)
                && !formatting) {
            composing = true;
            formatter.clear();
        }
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Inserting any separator, whether typed or pasted, turns formatting off until the text is
        // cleared.
        if (!updating && !composing && count > 0 && hasSeparator(s, start, count)) {
            composing = true;
            formatter.clear();
        }
    }
}
