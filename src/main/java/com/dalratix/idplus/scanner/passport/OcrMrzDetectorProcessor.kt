/*
 * Reads the passport machine-readable zone from camera frames. ML Kit recognizes text in each
 * frame, the lines are flattened into one dash-joined string, and regular expressions pick out
 * candidates for the TD3 first and second lines. Each candidate is tallied by its text across
 * frames. Once both tallies hold an entry and the frame has a bitmap, the most frequent pair is
 * parsed into MrzData and handed to the callback. The callback is cleared after a successful read
 * and in stop, so later frames report to no one.
 */
package com.dalratix.idplus.scanner.passport

import android.graphics.Bitmap
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.dalratix.idplus.model.MrzData
import com.dalratix.idplus.scanner.base.FrameMetadata
import com.dalratix.idplus.scanner.base.VisionProcessorBase
import com.dalratix.idplus.util.DOByymmddToDocumentDateBarcode
import com.dalratix.idplus.util.getIso
import com.dalratix.idplus.util.yymmddToDocumentDateBarcode
import java.io.IOException
import java.util.regex.Pattern

class OcrMrzDetectorProcessor(
    private var callback: MRZCallback?
) : VisionProcessorBase<Text>() {

    private data class LineOccurrence(val line: String, val count: Int)

    private val detector: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    /**
     * Counts per normalized candidate line across frames; nothing here clears them, so counts
     * build up over the processor's life.
     */
    private val passportLineCounts = mutableMapOf<String, Int>()
    private val mrzLine2Counts = mutableMapOf<String, Int>()

    /**
     * Takes the most frequent entry of each map and parses the pair, returning quietly while
     * either map is empty. Success nulls the callback so one scan is reported once, and a failed
     * parse reports onMRZFailure.
     */
    private fun emitMrzIfReady(bitmap: Bitmap?) {
        val line1 = passportLineCounts
            .map { LineOccurrence(it.key, it.value) }
            .maxByOrNull { it.count }
            ?: return

        if (line1.count < 1) return

        val line2 = mrzLine2Counts
            .map { LineOccurrence(it.key, it.value) }
            .maxByOrNull { it.count }
            ?: return

        if (line2.count < 1) return

        val data: MrzData? = parseMrzData(line1.line, line2.line)

        if (data != null) {
            data.toString()
            callback?.onMRZSuccess(data, bitmap)
            callback = null
        } else {
            callback?.onMRZFailure()
        }
    }

    /**
     * Merges OCR variants of the first line under one count key.
     */
    fun normalizeLetterO(s: String?): String? =
        s?.replace("0", "O")?.replace("o", "O")

    override fun detectInImage(image: InputImage): Task<Text> {
        return detector.process(image)
    }

    override fun onSuccess(
        results: Text,
        frameMetadata: FrameMetadata?,
        bitmap: Bitmap?
    ) {
        // Lines end with '-' and each block gets one more, with whitespace stripped, so lines
        // "P<ABC" and "12 34" give "P<ABC-1234--". Neither pattern accepts '-', so a match must
        // lie within one recognized line.
        var fullText = ""
        for (block in results.textBlocks) {
            var blockText = ""
            for (line in block.lines) {
                blockText += line.text + "-"
            }
            blockText = blockText.replace("\r", "")
            blockText = blockText.replace("\n", "")
            blockText = blockText.replace("\t", "").replace(" ", "")
            fullText += "$blockText-"
        }
        callback?.onReadFrame(fullText)
        // Only the first match counts: 44 characters starting with P, a TD3 first line.
        val matcher = PATTERN_PASSPORT.matcher(fullText)
        var passportFound = false

        if (matcher.find()) {
            val passportLine =
                normalizeLetterO(matcher.group(0))
            passportLine?.let {
                val newCount = (passportLineCounts[it] ?: 0) + 1
                passportLineCounts[it] = newCount
                if (newCount >= 1 && bitmap != null) {
                    emitMrzIfReady(bitmap)
                }
            }
            passportFound = true
        }

        // The first 28 characters of a TD3 second line: document number, check digit, nationality,
        // birth date, check digit, sex, expiry, check digit.
        val patternCountryIssuei = Pattern.compile(
            "[A-Z0-9<]{9}[0-9][A-Z<]{3}[0-9]{6}[0-9]{1}[FM<]{1}[0-9]{6}[0-9]"
        )
        val matcherCountryIssuec = patternCountryIssuei.matcher(fullText)
        var countryIssuieFound = false

        if (matcherCountryIssuec.find()) {
            val mztLine2 = correctFieldChars(matcherCountryIssuec.group(0))
            mztLine2?.let {
                val newCount = (mrzLine2Counts[it] ?: 0) + 1
                mrzLine2Counts[it] = newCount
                if (newCount >= 1 && bitmap != null) {
                    emitMrzIfReady(bitmap)
                }
            }
            countryIssuieFound = true
        }

        // Only a frame with neither line reports onMRZFailure.
        if (!passportFound && !countryIssuieFound) {
            callback?.onMRZFailure()
        }
    }

    override fun onFailure(e: Exception) {
        Log.w(TAG, "Text detection failed.$e")
        callback?.onFailure(e)
    }

    /**
     * The callback is dropped first so nothing reaches the caller after stop.
     */
    override fun stop() {
        try {
            callback = null
            detector.close()
        } catch (e: IOException) {
            Log.e(TAG, "Exception thrown while trying to close Text Detector: $e")
        }
    }

    /**
     * Repairs indices 10 and 11, the start of nationality, keeping only characters that end up as
     * capital letters: "0B" gives "OB", and "5B" gives "B".
     */
    private fun correctFieldChars(field: String?): String? {
        val chars =
            field?.substring(10, 12)
                ?.fold("") { acc, c ->
                    val fixed = fixConfusableChar(c, VALID_CHARS)
                    if (fixed in VALID_CHARS) acc + fixed else acc
                }

        if (chars != null && chars.length == 2 && field != null) {
            // The result is not assigned, so the field is returned unchanged
            field.replaceRange(2, 4, chars)
        }

        return field
    }

    /**
     * Walks the confusions map at most two steps until a capital letter is reached, stopping where
     * no mapping exists: '1' gives 'I', and '5' stays '5'.
     */
    private fun fixConfusableChar(c: Char, validChars: String): Char {
        var current = c
        var depth = 0

        while (current !in validChars && depth < 2) {
            val next = confusions[current] ?: break
            current = next
            depth++
        }

        return current
    }

    /**
     * Reads fixed TD3 positions. A too-short line, or an empty name that makes reduce throw, is
     * caught and yields null.
     */
    private fun parseMrzData(line1: String, line2: String): MrzData? {
        try {
            val mrzCodeCountryIssuc = line1.substring(2, 5)
            val namesStart = line1.substring(5)
            // Surname is what precedes the first "<<" and given names what follows, with single
            // '<' becoming spaces: "DOE<<ANN<MARIE<<<" gives "DOE" and "ANN MARIE".
            var lastName = namesStart.substringBefore("<<")
            var firstName = namesStart.substringAfter(lastName + "<<")
            firstName = firstName
                .split("<")
                .filter { it.isNotEmpty() }
                .reduce { acc, part -> "$acc $part" }
            lastName = lastName
                .split("<")
                .filter { it.isNotEmpty() }
                .reduce { acc, part -> "$acc $part" }
            // Letter O becomes 0 and fillers are dropped: "AB12O34<<" gives "AB12034".
            val documentNumber =
                line2.substring(0, 9).replace("O", "0").replace("<", "")
            val mrzCodeCountryCitizenship = line2.substring(10, 13)

            val dob =
                line2.substring(13, 19)
                    .run {
                        take(2) + substring(2, 4) +
                            takeLast(2)
                    }.DOByymmddToDocumentDateBarcode()

            // Index 19 holds the birth-date check digit.
            val sex = line2.substring(20, 21)

            val expirationDate =
                line2.substring(21, 27)
                    .run {
                        take(2) + substring(2, 4) + takeLast(2)
                    }.yymmddToDocumentDateBarcode()

            return MrzData(
                firstName,
                lastName,
                dob,
                expirationDate,
                sex,
                null,
                null,
                null,
                documentNumber,
                mrzCodeCountryIssuc.getIso(),
                mrzCodeCountryCitizenship.getIso(),
                null,
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    companion object {
        private const val TAG = "SDLT_OCR_MRZ_DET_PRO"

        private const val VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        private val PATTERN_PASSPORT =
            Pattern.compile("[P][A-Z0<][A-Z0<]{3}[a-zA-Z0<]{39}")

        /**
         * One-step replacements for characters OCR mixes up. Some pairs point at each other, such
         * as 'O' and '0', and the depth limit in fixConfusableChar bounds the walk.
         */
        private val confusions = mapOf(
            's' to 'S',
            'S' to '5',
            'o' to 'O',
            'Q' to 'O',
            'O' to '0',
            '0' to 'O',
            'l' to 'I',
            'I' to '1',
            '1' to 'I',
            'B' to '8',
            '8' to 'B',
            '2' to 'Z',
            'Z' to '2'
        )
    }

    interface MRZCallback {
        fun onReadFrame(text: String)
        fun onFailure(e: Exception)
        fun onMRZFailure()
        fun onMRZSuccess(mrzData: MrzData, bitmap: Bitmap?)
    }
}
