/*
 * Text helpers for the verification screen. One fills the resend confirmation template, and one
 * checks a code's length.
 */
package app.verification;

import com.ralrotec.R;
import com.ralrotec.data.network.data.Phone;

import resources.ResourceProvider;

import kotlin.text.StringsKt;

public final class ResendMessages {

  // Builds the resend confirmation using the last four characters of the phone number.
  public static final String buildResendSuccessMessage(ResourceProvider provider, Phone phone) {
    Object[] args = new Object[1];
    String lastDigits = null;
    if (phone != null) {
      String number = phone.getNumber();
      if (number != null) {
        lastDigits = StringsKt.takeLast(number, 4);
      }
    }
    // A null phone or number fills the template with "". takeLast keeps a shorter number whole, so
    // "12" stays "12".
    args[0] = lastDigits == null ? "" : lastDigits;
    return provider.getString(R.string.code_resend_success_template, args);
  }

  public static final boolean isSixDigitCode(String code) {
    // Only the character count is checked, and code must be non-null.
    if (code.length() == 6) {
      return true;
    } else {
      return false;
    }
  }
}
