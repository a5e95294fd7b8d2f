/*
 * Reads a three-line identity-card machine-readable zone from ML Kit text recognition results,
 * frame by frame. Each frame's text is flattened into one dash-separated string, and three
 * patterns look for the number line, the date line and the name line. Every match is tallied in
 * its own count map, and these tallies build up across frames. When any tally reaches three,
 * publishStableResult takes the most frequent candidate from each map and parses the three lines
 * into MrzData. After a successful parse the callback is dropped, and stop also drops it and
 * closes the recognizer.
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
import com.dalratix.idplus.model.DocumentDateBarcode
import com.dalratix.idplus.model.MrzData
import com.dalratix.idplus.scanner.base.FrameMetadata
import com.dalratix.idplus.scanner.base.VisionProcessorBase
import com.dalratix.idplus.util.getIso
import java.io.IOException
import java.util.regex.Pattern

/**
 * The callback is nullable and mutable so it can be cleared; every later report goes through a
 * safe call and becomes a no-op.
 */
internal class OcrMrz3LinesDetectorProcessor(private var callback: IDMRZCallback?) : VisionProcessorBase<Text>() {
    companion object {
        private const val TAG = "SDLT_OCR_MRZ3_DET_PRO"
    }
    private val detector: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    /**
     * Each key is an exact matched string and its value is the number of frames it appeared in.
     * Nothing in this class clears these maps, so counts keep growing for the processor's
     * lifetime.
     */
    private val idLineCounts = mutableMapOf<String, Int>()
    private val dateLineCounts = mutableMapOf<String, Int>()
    private val nameLineCounts = mutableMapOf<String, Int>()

    // Parses the MRZ only once each of the three lines has been read at least 3 times.
    private fun publishStableResult(bitmap: Bitmap?) {
        // If several lines share the highest count, maxByOrNull keeps the first one met in the
        // map's insertion order. An empty map returns null and ends the method.
        val stableIdLine = idLineCounts.map { LineOccurrence(it.key, it.value) }.maxByOrNull { it.count } ?: return
        if (stableIdLine.count < 3) return

        val stableDateLine = dateLineCounts.map { LineOccurrence(it.key, it.value) }.maxByOrNull { it.count } ?: return
        if (stableDateLine.count < 3) return

        val stableNameLine = nameLineCounts.map { LineOccurrence(it.key, it.value) }.maxByOrNull { it.count } ?: return
        if (stableNameLine.count < 3) return

        val data = parseMrz(stableIdLine.line, stableDateLine.line, stableNameLine.line)
        // A failed parse reports failure but keeps the callback, so later frames can still
        // succeed.
        if (data != null) {
            data.toString()
            callback?.onIDMRZSuccess(data, bitmap)
            callback = null
        } else {
            callback?.onIDMRZFailure()
        }
    }

    private fun normalizeIdLine(value: String?): String? {
        // Turning both the digit zero and lowercase o into letter O makes readings that differ
        // only in those characters count under one key. parseMrz turns O back into 0 for the
        // barcode.
        return value?.replace("0", "O")?.replace("o", "O")
    }

    override fun detectInImage(image: InputImage): Task<Text> {
        return detector.process(image)
    }

    override fun onSuccess(results: Text, frameMetadata: FrameMetadata?, bitmap: Bitmap?) {
        // Each recognized line gets a trailing "-" and each block gets another. For lines "I<UTO"
        // and "12 3" this gives "I<UTO-123--". The patterns cannot match across "-", so a zone
        // line that OCR splits into pieces is not found.
        var raw = ""
        val txtObj = results
        for (textBlock in txtObj.textBlocks) {
            var lines = ""
            for (line in textBlock.lines) {
                lines += line.text + "-"
            }
            raw += lines.replace("\r", "").replace("\n","").replace("\t","").replace(" ","") + "-"
        }

        callback?.onIDMRZReadFrame(raw)

        // Line 1 (TD1): document code, issuing state, document number, check digit, optional data
        val matcherIDLine = Pattern.compile("[I]{1}[A-Z<]{1}[A-Z0<]{3}[a-zA-Z0-9<]{9}[0-9]{1}[a-zA-Z0-9<]{15}").matcher(raw)
        if (matcherIDLine.find()) {
            val matchedIdLine = matcherIDLine.group(0)
            val normalizedIdLine = normalizeIdLine(matchedIdLine)
            if (normalizedIdLine != null) {
                idLineCounts[normalizedIdLine] = (idLineCounts[normalizedIdLine] ?: 0) + 1
                // A tally that reaches three only triggers a publish attempt when a bitmap came
                // with the frame.
                if (idLineCounts[normalizedIdLine]!! >= 3 && bitmap != null) {
                    publishStableResult(bitmap)
                }
            }
        }

        // Line 2: date of birth, sex, expiry date, nationality, optional data
        val matcherDateLine = Pattern.compile("[0-9]{6}[0-9]{1}[A-Z<]{1}[0-9]{6}[0-9]{1}[A-Z<]{3}[a-zA-Z0-9<]{11}[0-9]{1}").matcher(raw)
        if (matcherDateLine.find()) {
            val matchedDateLine = matcherDateLine.group(0)
            val correctedDateLine = correctCheckChars(matchedDateLine)
            if (correctedDateLine != null) {
                dateLineCounts[correctedDateLine] = (dateLineCounts[correctedDateLine] ?: 0) + 1
                if (dateLineCounts[correctedDateLine]!! >= 3 && bitmap != null) {
                    publishStableResult(bitmap)
                }
            }
        }

        // Line 3: name field
        val matcherNameLine = Pattern.compile("[A-Z<]{30}").matcher(raw)
        if (matcherNameLine.find()) {
            val matchedNameLine = matcherNameLine.group(0)
            if (matchedNameLine != null) {
                nameLineCounts[matchedNameLine] = (nameLineCounts[matchedNameLine] ?: 0) + 1
                if (nameLineCounts[matchedNameLine]!! >= 3 && bitmap != null) {
                    publishStableResult(bitmap)
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
        Log.w(TAG, "Text detection failed.$e")
        callback?.onFailure(e)
    }

    override fun stop() {
        try {
            // The callback is cleared before closing, so a result that arrives late reports
            // nothing.
            callback = null
            detector.close()
        } catch (e: IOException) {
            Log.e(TAG, "Exception thrown while trying to close Text Detector: $e")
        }
    }

    /**
     * Runs characters 10 and 11 of the line through [correctCharInAlphabet]; the line is returned as given.
     */
    private fun correctCheckChars(cline: String?): String? {
        // substring needs at least 12 characters. Lines reaching here come from a 30-character
        // pattern match.
        val dateCheckChars: String? = cline?.substring(10, 12)
        var correctedDateCheckChars = ""
        dateCheckChars?.forEach { c ->
            val correctedChar = correctCharInAlphabet(c, "ABCDEFGHIJKLMNOPQRSTUVWXYZ")
            if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(correctedChar)) {
                correctedDateCheckChars += correctedChar
            }
        }
        if (correctedDateCheckChars.length == 2 && cline != null) {
            cline.replaceRange(2, 4, correctedDateCheckChars)
        }
        return cline
    }

    /**
     * Follows the table of commonly misread characters (at most 2 steps) until the character is in the alphabet.
     */
    private fun correctCharInAlphabet(char: Char, alphabet: String): Char {
        // Both directions are listed for pairs like O/0, so without a limit the mapping could
        // cycle forever.
        val commonCorrections = hashMapOf(
            's' to 'S',
            'S' to '5',
            'o' to 'O',
            'Q' to 'O',
            '0' to 'O',
            'O' to '0',
            'l' to 'I',
            'I' to '1',
            '1' to 'I',
            'B' to '8',
            '8' to 'B',
            '2' to 'Z',
            'Z' to '2'
        )

        var correctedChar = char
        var depth = 0

        // The loop stops once the character is in the alphabet, has no mapping, or has taken two
        // steps. For example, 's' becomes 'S' in one step, and '0' becomes 'O'.
        while (correctedChar !in alphabet && depth < 2) {
            val mapped = commonCorrections[correctedChar] ?: break
            correctedChar = mapped
            depth++
        }

        return correctedChar
    }

    private fun parseMrz(idLine: String, dateLine: String, nameLine: String): MrzData? {
        try {
            // In the first line, characters 2–4 are the issuer and 5–13 are the document number.
            val issuerCode = idLine.substring(2, 5)
            // The surname is the text before the first "<<", and given names follow it. Single "<"
            // separators become spaces. For example, "DOE<ANN<<MARY<JO<<<" gives surname "DOE ANN"
            // and given names "MARY JO". reduce throws on an empty list, so a line with no given
            // names ends in the catch and returns null.
            val surnameField = nameLine.substringBefore("<<")
            val givenNames = nameLine.substringAfter(surnameField + "<<")
                .split("<")
                .filter { it.isNotEmpty() }
                .reduce { acc, part -> acc + " " + part }
            val surname = surnameField
                .split("<")
                .filter { it.isNotEmpty() }
                .reduce { acc, part -> acc + " " + part }
            val idNo = idLine.substring(5, 14)
            val nationality = dateLine.substring(15, 18)
            val dobDate = dateLine.substring(0, 6)
            val sex = dateLine.substring(7, 8)
            val expDate = dateLine.substring(8, 14)
            // The barcode number is the document number with O mapped back to 0 and the "<"
            // fillers removed.
            val barcode = idNo.replace("O", "0").replace("<", "")
            // Each YYMMDD date is split into three two-character parts, passed in that order.
            val dob = DocumentDateBarcode(dobDate.take(2), dobDate.substring(2, 4), dobDate.takeLast(2))
            val exp = DocumentDateBarcode(expDate.take(2), expDate.substring(2, 4), expDate.takeLast(2))
            val issuerCountry = issuerCode.getIso()
            val nationalityCountry = nationality.getIso()

            return MrzData(
                givenNames,
                surname,
                dob,
                exp,
                sex,
                null,
                null,
                null,
                barcode,
                issuerCountry,
                nationalityCountry,
                null,
                null
            )
        } catch (e: Exception) {
            // Any slicing or reduce error ends up here. Returning null makes publishStableResult
            // report onIDMRZFailure.
            e.printStackTrace()
        }
        return null
    }

    /**
     * This pairs a candidate line with its frame count so maxByOrNull can rank candidates.
     */
    private data class LineOccurrence(val line: String, val count: Int)

    interface IDMRZCallback {
        fun onIDMRZFailure()
        /**
         * This receives the flattened raw text of every frame, whether or not anything matched.
         */
        fun onIDMRZReadFrame(line: String)
        fun onIDMRZSuccess(data: MrzData, bitmap: Bitmap?)
        fun onFailure(e: Exception)
    }
}
