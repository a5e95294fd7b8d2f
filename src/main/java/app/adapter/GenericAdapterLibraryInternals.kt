/*
 * Turns three kinds of input into values: `a` reads an app's minimum SDK level from a Context, `c`
 * parses one JSON object into an mg.n_2 record, and `apply` converts its argument the way the
 * instance's kind selects. Only `apply` looks at kind, so `a` and `c` behave the same on every
 * instance. The class holds no mutable state, so one preset instance can serve any number of
 * callers. Each method casts its argument to the type its branch needs, so a wrong argument type
 * fails with ClassCastException.
 */
package app.adapter

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.util.Base64
import android.util.JsonReader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.iterable.iterableapi.IterableFirebaseMessagingService
import com.iterable.iterableapi.c_2
import java.nio.charset.Charset
import java.util.Objects

/**
 * Library code the shrinker merged into app.adapter.GenericAdapter (Firebase library-version
 * extractor, a cursor/SQLite row mapper, a JSON reader for crash-report binary images). No app code
 * calls it; it was moved out of GenericAdapter as it was so that GenericAdapter's converter and
 * push-token listener compile without these libraries' shrunk internals. Each shared constant fixes
 * one `kind`, and `apply` branches on it; any kind without its own branch, including 4 to 8, takes
 * the `else` branch.
 */
class GenericAdapterLibraryInternals(val kind: Int) : q.a_2, qb.r_2.b_2, pi.f_2.a_2, ng.a_2.a_3, gb.d_2 {
    companion object {
        @Suppress("ktlint:standard:property-naming")
        val ROW_ZERO: GenericAdapterLibraryInternals = GenericAdapterLibraryInternals(0)

        @Suppress("ktlint:standard:property-naming")
        val CURSOR_LONG: GenericAdapterLibraryInternals = GenericAdapterLibraryInternals(2)

        @Suppress("ktlint:standard:property-naming")
        val CURSOR_BLOBS: GenericAdapterLibraryInternals = GenericAdapterLibraryInternals(3)

        @Suppress("ktlint:standard:property-naming")
        val BYTES_CONVERTER: GenericAdapterLibraryInternals = GenericAdapterLibraryInternals(4)

        @Suppress("ktlint:standard:property-naming")
        val ENUM_CONVERTER: GenericAdapterLibraryInternals = GenericAdapterLibraryInternals(5)

        @Suppress("ktlint:standard:property-naming")
        val ALT_ZERO: GenericAdapterLibraryInternals = GenericAdapterLibraryInternals(6)

        @Suppress("ktlint:standard:property-naming")
        val ALT_SEVEN: GenericAdapterLibraryInternals = GenericAdapterLibraryInternals(7)
    }

    /**
     * ApplicationInfo.minSdkVersion exists only from API 24 (N), so below that, or when
     * applicationInfo is null, the result is an empty string; otherwise it is the level as decimal
     * text, e.g. 21 gives "21".
     */
    override fun a(`object`: Any): String? {
        val ai = (`object` as Context).applicationInfo
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ai != null) {
            ai.minSdkVersion.toString()
        } else ""
    }

    override fun apply(`object`: Any): Any? {
        when (kind) {
            0 -> return (`object` as f2.a_2).Z0()
            2 -> {
                val cursor = `object` as Cursor

                // Reads only the first column of the first row; an empty cursor gives 0L, and any
                // later rows stay unread.
                return if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }

            3 -> {
                val cursor = `object` as Cursor
                val streams = ArrayList<ByteArray>()

                // The first pass keeps every blob and sums their lengths so the result is
                // allocated once at its exact size; blobs of 3 and 5 bytes give 8 bytes with the
                // second copied at offset 3, and an empty cursor gives an empty array.
                var totalSize = 0
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    streams.add(blob)
                    totalSize += blob.size
                }

                var offset = 0
                val result = ByteArray(totalSize)
                var i = 0
                while (i < streams.count()) {
                    val block = streams[i]
                    System.arraycopy(block, 0, result, offset, block.size)
                    offset += block.size
                    ++i
                }

                return result
            }

            else -> {
                // Every kind other than 0, 2 and 3 ends here and returns the string form as UTF-8
                // bytes.
                val value = `object` as mg.a0_2

                return qg.a_2.b.h(value).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    /**
     * Keys other than the four below are skipped; uuid is optional and stays null when absent.
     */
    override fun c(reader: JsonReader): Any {
        val enumLookupService = ng.a_2.a
        reader.beginObject()
        var baseAddress: Long? = null
        var size: Long? = null
        var name: String? = null
        var uuid: String? = null
        while (reader.hasNext()) {
            val jsonName = reader.nextName()
            when (jsonName) {
                "baseAddress" -> baseAddress = reader.nextLong()

                "size" -> size = reader.nextLong()

                "name" -> name = Objects.requireNonNull(reader.nextString(), "Null name")

                "uuid" -> {
                    val bytes = Base64.decode(
                        reader.nextString(),
                        2,
                    )
                    uuid = String(bytes, mg.a0_2.a)
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Collects every absent required field before throwing so one exception names them all;
        // with size and name missing the message is "Missing required properties: size name".
        var missing = ""
        if (baseAddress == null) {
            missing += " baseAddress"
        }
        if (size == null) {
            missing += " size"
        }
        if (name == null) {
            missing += " name"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        } else {
            // Reached only when all three required fields were read, so the !! assertions cannot
            // fail.
            return mg.n_2(baseAddress!!, size!!, name, uuid, null)
        }
    }
}
