/*
 * Result of a password check: a strength level plus a suggestions text for the user. There are
 * five subclasses: Default for an empty password, and Bad, Weak, Strong and VeryStrong for rising
 * scores. The base strong flag lets callers test whether a password is acceptable without matching
 * on the subclass. Each subclass is a value: equal to another instance of its own class with equal
 * suggestions text, hashed by that text, and printed with a short tag.
 */
package app.ui.support;

import java.util.Objects;

import app.camera.support.StringBuilders;

public abstract class PasswordStrength {
    /**
     * Each subclass constructor fixes this flag: false for Bad, Weak and Default, true for Strong
     * and VeryStrong.
     */
    public final boolean strong;

    /**
     * Returned by PasswordValidator for a non-empty password scoring 0 or 1, meaning fewer than
     * 1,000,005 estimated guesses.
     */
    public static final class BadStrength extends PasswordStrength {
        public final String suggestions;

        public BadStrength(String suggestions) {
            super(false);
            this.suggestions = suggestions;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The class is final, so only another BadStrength can be equal; a WeakStrength with
            // the same text is not.
            if (!(obj instanceof BadStrength)) {
                return false;
            }
            if (!Objects.equals(this.suggestions, ((BadStrength) obj).suggestions)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Null suggestions would make this throw; PasswordValidator always passes the result
            // of toString on a trimmed text, which is not null.
            return this.suggestions.hashCode();
        }

        @Override
        public String toString() {
            // The printed tag drops the Strength suffix, for example Bad(suggestions=...).
            StringBuilder builder = StringBuilders.of("Bad(suggestions=");
            builder.append(this.suggestions);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Returned whenever the password is empty, whatever its score, and strong stays false.
     */
    public static final class DefaultStrength extends PasswordStrength {
        public final String suggestions;

        public DefaultStrength(String suggestions) {
            super(false);
            this.suggestions = suggestions;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DefaultStrength)) {
                return false;
            }
            if (!Objects.equals(this.suggestions, ((DefaultStrength) obj).suggestions)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.suggestions.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = StringBuilders.of("Default(suggestions=");
            builder.append(this.suggestions);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Score 3: from 100,000,005 guesses up to just under 10,000,000,005.
     */
    public static final class StrongStrength extends PasswordStrength {
        public final String suggestions;

        public StrongStrength(String suggestions) {
            super(true);
            this.suggestions = suggestions;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StrongStrength)) {
                return false;
            }
            if (!Objects.equals(this.suggestions, ((StrongStrength) obj).suggestions)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.suggestions.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = StringBuilders.of("Strong(suggestions=");
            builder.append(this.suggestions);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Score 4: 10,000,000,005 guesses or more. When no suggestion applies, the text is the
     * very-secure fallback string.
     */
    public static final class VeryStrongStrength extends PasswordStrength {
        public final String suggestions;

        public VeryStrongStrength(String suggestions) {
            super(true);
            this.suggestions = suggestions;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof VeryStrongStrength)) {
                return false;
            }
            if (!Objects.equals(this.suggestions, ((VeryStrongStrength) obj).suggestions)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.suggestions.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = StringBuilders.of("VeryStrong(suggestions=");
            builder.append(this.suggestions);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Score 2: from 1,000,005 guesses up to just under 100,000,005.
     */
    public static final class WeakStrength extends PasswordStrength {
        public final String suggestions;

        public WeakStrength(String suggestions) {
            super(false);
            this.suggestions = suggestions;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WeakStrength)) {
                return false;
            }
            if (!Objects.equals(this.suggestions, ((WeakStrength) obj).suggestions)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.suggestions.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = StringBuilders.of("Weak(suggestions=");
            builder.append(this.suggestions);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Only the nested subclasses call this, and each passes its fixed flag.
     */
    public PasswordStrength(boolean strong) {
        this.strong = strong;
    }
}
