/*
 * Deprecated, empty subclass of ReplacementTarget that inherits everything unchanged.
 */
package legacy;

import replacement.ReplacementTarget;

@Deprecated
public class DeprecatedAliasTwo extends ReplacementTarget {
}
