/*
 * A lazy sequence whose first element comes from seed and each later one from nextFunction applied
 * to the previous element, ending at the first null. Every iterator() call starts a fresh pass
 * that calls seed again.
 */
package app.sequences

class GeneratorSequence<T>(
    val seed: () -> T?,
    val nextFunction: (T) -> T?,
) : Sequence<T> {

    override fun iterator(): Iterator<T> = GeneratorIterator()

    private inner class GeneratorIterator : Iterator<T> {
        private var value: T? = null
        // -2 for initial unknown, -1 for needing to calculate, 0 for end, 1 for ready.
        private var state: Int = -2

        private fun computeNext() {
            val next = if (state == -2) seed() else nextFunction(value!!)
            value = next
            state = if (value == null) 0 else 1
        }

        override fun next(): T {
            if (state < 0) computeNext()

            if (state == 0) throw NoSuchElementException()
            val result = value
            // The returned value stays stored, so the next computeNext feeds it to nextFunction.
            state = -1
            @Suppress("UNCHECKED_CAST") // we know this is safe because state == 1
            return result as T
        }

        override fun hasNext(): Boolean {
            if (state < 0) computeNext()
            return state == 1
        }
    }
}
