/*
 * Compresses a string by growing a dictionary of seen substrings and writing each match's code
 * through BitWriter, which gathers the bits into six-bit alphabet characters; compressToBase64
 * then pads the result.
 */
package com.dalratix.idplus.devicerisk.androidsdk

/**
 * LZ-based string compression (the lz-string format): compressToBase64 packs the dictionary codes
 * six bits a character into the Base64 alphabet, padded with '=' to a multiple of four.
 */
object LZString {
    private const val KEY_BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="

    @JvmStatic
    fun compressToBase64(input: String?): String {
        // A null input gives an empty string.
        if (input == null) return ""
        val res = compress(input, 6) { KEY_BASE64[it] }
        // Example: 10 characters leave 2 over, so "==" makes 12.
        return when (res.length % 4) {
            1 -> "$res==="
            2 -> "$res=="
            3 -> "$res="
            else -> res
        }
    }

    private class BitWriter(private val bitsPerChar: Int, private val toChar: (Int) -> Char) {
        val data = StringBuilder()
        private var value = 0
        private var position = 0

        fun write(bits: Int, code: Int) {
            var v = code
            for (i in 0 until bits) {
                // Each code goes in least significant bit first, and each bit enters the current
                // character from the right.
                value = (value shl 1) or (v and 1)
                if (position == bitsPerChar - 1) {
                    position = 0
                    data.append(toChar(value))
                    value = 0
                } else {
                    position++
                }
                v = v shr 1
            }
        }

        /**
         * Appends one more character, shifting zeros in until it is full; from position 3, three
         * zeros are added.
         */
        fun flush() {
            while (true) {
                value = value shl 1
                if (position == bitsPerChar - 1) {
                    data.append(toChar(value))
                    break
                }
                position++
            }
        }
    }

    private fun compress(uncompressed: String, bitsPerChar: Int, toChar: (Int) -> Char): String {
        val dictionary = HashMap<String, Int>()
        val toCreate = HashSet<String>()
        var w = ""
        // Codes 0, 1 and 2 are kept for an 8-bit literal, a 16-bit literal and the end mark, so
        // entries start at 3, and codes start 2 bits wide.
        var enlargeIn = 2
        var dictSize = 3
        var numBits = 2
        val out = BitWriter(bitsPerChar, toChar)

        // After enlargeIn more codes the width grows by one bit: from 2 bits, two emissions give 3
        // bits and enlargeIn 4.
        fun enlarge() {
            enlargeIn--
            if (enlargeIn == 0) {
                enlargeIn = 1 shl numBits
                numBits++
            }
        }

        fun emit(word: String) {
            // A single character's first emission writes its literal marker and raw character code
            // instead of its dictionary code.
            if (toCreate.contains(word)) {
                val code = word[0].code
                if (code < 256) {
                    out.write(numBits, 0)
                    out.write(8, code)
                } else {
                    out.write(numBits, 1)
                    out.write(16, code)
                }
                enlarge()
                toCreate.remove(word)
            } else {
                out.write(numBits, dictionary.getValue(word))
            }
            enlarge()
        }

        for (ch in uncompressed) {
            val c = ch.toString()
            if (!dictionary.containsKey(c)) {
                dictionary[c] = dictSize++
                toCreate.add(c)
            }
            val wc = w + c
            if (dictionary.containsKey(wc)) {
                w = wc
            } else {
                emit(w)
                dictionary[wc] = dictSize++
                w = c
            }
        }
        if (w.isNotEmpty()) emit(w)
        // end of stream
        out.write(numBits, 2)
        out.flush()
        return out.data.toString()
    }
}
