package validation

/** A verification code as the screens accept it: exactly six digits. */
fun String.isSixDigitCode(): Boolean = length == 6 && all { it.isDigit() }
