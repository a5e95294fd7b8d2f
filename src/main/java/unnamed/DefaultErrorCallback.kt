/*
 * Supplies a no-argument function that does nothing when invoked.
 */
package unnamed

private class DefaultErrorCallback : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
