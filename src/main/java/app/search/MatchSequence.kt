/*
 * Lazy sequence of the index ranges between matches in input, in the manner of a split. nextMatch
 * gives each match's start and length, and each range runs from the end of the previous match to
 * the start of the next. The iterator computes one element ahead into nextItem and nextState, so
 * hasNext and next can be called in any order. After the last match, or once the limit is reached,
 * the rest of the input is yielded once.
 */
package app.search

import kotlin.sequences.Sequence

internal class MatchSequence(
    private val input: CharSequence,
    private val start: Int,
    private val limit: Int,
    private val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? = null

        // Start is clamped to 0..input.length, so an out-of-range start does not throw.
        var currentStartIndex: Int = start.coerceIn(0, input.length)
        var nextSearchIndex: Int = currentStartIndex
        var counter: Int = 0

        private fun calculateNext() {
            // A negative search index means the remainder has already been yielded.
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // With limit 2, the first call searches and the second yields the rest, so a
                // positive limit caps the count of ranges. A limit of 0 or less means no cap.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = nextMatch(input, nextSearchIndex)
                    if (match == null) {
                        nextItem = currentStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        nextItem = currentStartIndex until index
                        currentStartIndex = index + length
                        // An empty match would be found again at the same spot. Stepping one past
                        // it keeps the search moving, e.g. match (3,0) starts the next range at 3
                        // but searches from 4.
                        nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
                    }
                }
                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }
    }
}
