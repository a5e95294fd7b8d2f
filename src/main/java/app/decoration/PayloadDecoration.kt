/*
 * Holds a prefix, suffix and separator for framing joined output, with their UTF-8 byte forms
 * computed once at construction. Equality and hashing use only the three text values.
 */
package app.decoration

class PayloadDecoration(
    val prefix: CharSequence,
    val suffix: CharSequence,
    val separator: CharSequence
) {
    /**
     * The byte arrays are taken from toString() at construction, so they keep that snapshot of
     * each CharSequence.
     */
    val separatorBytes = separator.toString().toByteArray(Charsets.UTF_8)
    val prefixBytes = prefix.toString().toByteArray(Charsets.UTF_8)
    val suffixBytes = suffix.toString().toByteArray(Charsets.UTF_8)

    /**
     * The CharSequences are compared with their own equals, which for String means same content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other !is PayloadDecoration) false else
            this.prefix == other.prefix && this.suffix == other.suffix && this.separator == other.separator
    }

    /**
     * Uses the usual 31-multiplier combination over prefix, suffix and separator, consistent with
     * equals.
     */
    override fun hashCode(): Int =
        31 * (31 * prefix.hashCode() + suffix.hashCode()) + separator.hashCode()

    override fun toString(): String =
        "PayloadDecoration(prefix=${prefix}, suffix=${suffix}, separator=${separator})"

    companion object {
        val BRACKETED: PayloadDecoration = PayloadDecoration("[", "]", ",")
        val LINES: PayloadDecoration = PayloadDecoration("", "", "\n")
    }
}
