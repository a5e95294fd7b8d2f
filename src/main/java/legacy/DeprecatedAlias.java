/*
 * Deprecated, empty subclass of AliasTarget that inherits everything unchanged.
 */
package legacy;

import target.AliasTarget;

@Deprecated
public class DeprecatedAlias extends AliasTarget {
}
