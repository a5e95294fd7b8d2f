package app.collect;

import io.reactivex.internal.util.Pow2;

/**
 * A simple open-addressing hash set.
 */
public final class ObjectHashSet<T> {
	public int size;
	public int threshold;
	/**
	 * The table length stays a power of two, so masking with length - 1 picks a slot. 16 slots
	 * give mask 15 and threshold 12.
	 */
	public int mask;
	@SuppressWarnings("unchecked")
	public T[] table = (T[]) new Object[Pow2.roundToPowerOfTwo(16)];

	public ObjectHashSet() {
		mask = table.length - 1;
		threshold = (int) (table.length * 0.75f);
	}

	public boolean add(T element) {
		final var table = this.table;
		final int mask = this.mask;
		// A null element throws here. Null slots mark empty cells, so null can never be stored.
		int index = hash(element.hashCode()) & mask;
		T current = table[index];

		if (current != null) {
			if (current.equals(element)) {
				return false;
			}
			// Linear probing until a free slot or an equal element. The resize at threshold keeps
			// free slots, so this loop ends.
			do {
				index = (index + 1) & mask;
				current = table[index];
				if (current == null) {
					break;
				}
			} while(!current.equals(element));
			if (current != null) {
				return false;
			}
		}

		table[index] = element;
		final int size = ++this.size;
		// Reaching the threshold doubles the table. The 12th add into 16 slots moves everything to
		// 32 slots with threshold 24.
		if (size < threshold) {
			return true;
		}

		final var oldTable = table;
		final int oldLength = table.length;
		final int newLength = oldLength << 1;
		final int newMask = newLength - 1;
		@SuppressWarnings("unchecked")
		final var newTable = (T[]) new Object[newLength];
		// Exactly size entries are copied, scanning the old table downward past empty slots.
		for (int i = size, lengthI = oldLength, newIndex; --i >= 0; ) {
			do {
				--lengthI;
			} while(oldTable[lengthI] == null);
			newIndex = hash(oldTable[lengthI].hashCode()) & newMask;
			if (newTable[newIndex] != null) {
				do {
					newIndex = (newIndex + 1) & newMask;
				} while(newTable[newIndex] != null);
			}
			newTable[newIndex] = oldTable[lengthI];
		}
		this.mask = newMask;
		this.threshold = (int) (newLength * 0.75f);
		this.table = newTable;
		return true;
	}

	// Removes the entry at index and moves later entries of its probe run back into the gap.
	public boolean shiftBack(int index, T[] table, int mask) {
		// The index must hold an entry, and table and mask must be the current ones.
		--size;
		for (int i = index, j = index, h;;) {
			T e;
			while(true) {
				j = (j + 1) & mask;
				e = table[j];
				if (e == null) {
					table[i] = null;
					return true;
				}
				h = hash(e.hashCode()) & mask;
				// shift if the element's ideal location is outside the cyclic range from i to j.
				if (i <= j ? i >= h || h > j : i >= h && h > j) {
					break;
				}
			}
			table[i] = e;
			i = j;
		}
	}

	/**
	 * Scrambles a hash code so that neighbouring codes spread over the table.
	 *
	 * @param code hash code to be scrambled.
	 * @return the scrambled hash code.
	 */
	public static int hash(final int code) {
		// The index uses only low bits, so the high half is folded into the low half.
		final int hash = code * 0x9E3779B9;
		return hash ^ (hash >>> 16);
	}
}
