package app.adapter

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.util.Base64
import android.util.JsonReader
import androidx.biometric.z_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.iterable.iterableapi.IterableFirebaseMessagingService
import com.iterable.iterableapi.c_2
import java.nio.charset.Charset
import java.util.Objects

/**
 * Each shared constant fixes one `kind`, and `apply` branches on it; any kind without its own
 * branch, including 4 to 8, takes the `else` branch.
 */
class GenericAdapter(val kind: Int) : q.a_2, qb.r_2.b_2, pi.f_2.a_2, ng.a_2.a_3, gb.d_2, sd.e_2<String>, y50.f_2 {
    companion object {
        @Suppress("ktlint:standard:property-naming")
        val ROW_ZERO: GenericAdapter = GenericAdapter(0)

        @Suppress("ktlint:standard:property-naming")
        val CURSOR_LONG: GenericAdapter = GenericAdapter(2)

        @Suppress("ktlint:standard:property-naming")
        val CURSOR_BLOBS: GenericAdapter = GenericAdapter(3)

        @Suppress("ktlint:standard:property-naming")
        val BYTES_CONVERTER: GenericAdapter = GenericAdapter(4)

        @Suppress("ktlint:standard:property-naming")
        val ENUM_CONVERTER: GenericAdapter = GenericAdapter(5)

        @Suppress("ktlint:standard:property-naming")
        val ALT_ZERO: GenericAdapter = GenericAdapter(6)

        @Suppress("ktlint:standard:property-naming")
        val ALT_SEVEN: GenericAdapter = GenericAdapter(7)

        @Suppress("ktlint:standard:property-naming")
        val ALT_EIGHT: GenericAdapter = GenericAdapter(8)
    }

    override fun a(`object`: Any): String? {
        val ai = (`object` as Context).applicationInfo
        // `ApplicationInfo.minSdkVersion` exists only from API 24 (N), so older devices or a null
        // info yield an empty string.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ai != null) {
            ai.minSdkVersion.toString()
        } else ""
    }

    override fun apply(`object`: Any): Any? {
        when (kind) {
            0 -> return (`object` as f2.a_2).Z0()
            2 -> {
                val cursor = `object` as Cursor

                // Only the first column of the next row is read; an empty cursor gives 0.
                return if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }

            3 -> {
                val cursor = `object` as Cursor
                val streams = ArrayList<ByteArray>()

                // The total is summed first so the result is allocated once. Blobs of 3 and 5
                // bytes give an 8-byte array, with the second copied at offset 3. An empty cursor
                // gives an empty array.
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
                val value = `object` as mg.a0_2

                return qg.a_2.b.h(value).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    override fun c(reader: JsonReader): Any {
        val enumLookupService = ng.a_2.a
        reader.beginObject()
        var baseAddress: Long? = null
        var size: Long? = null
        var name: String? = null
        var uuid: String? = null
        while (reader.hasNext()) {
            val jsonName = z_2.c(reader)
            when (jsonName) {
                "baseAddress" -> baseAddress = reader.nextLong()

                "size" -> size = reader.nextLong()

                "name" -> name = Objects.requireNonNull(reader.nextString(), "Null name")

                "uuid" -> {
                    // Flag 2 is `Base64.NO_WRAP`.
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
        // Missing keys are listed in a fixed order, so a reader lacking size and name throws
        // "Missing required properties: size name". `uuid` is optional.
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
            // Both `!!` operands are non-null here, because any null would have thrown above.
            return mg.n_2(baseAddress!!, size!!, name, uuid, null)
        }
    }

    /**
     * Convert the given object to target type.
     *
     * @param object the object to convert.
     * @return converted object instance.
     */
    override fun convert(`object`: Any): Any? {
        val e = Objects.requireNonNull(`object`, "null cannot be cast to non-null type kotlin.Enum<*>") as Enum<*>
        var result: Any = e
        try {
            // Enum constants are public static fields named after the constant. If the field or
            // its annotation is absent, the result falls back to `toString()`.
            val field: java.lang.reflect.Field = result.javaClass.getField(e.name)
            if (field.isAnnotationPresent(si.c_2::class.java)) {
                val serializedValue: si.c_2 =
                    field.getAnnotation(si.c_2::class.java)
                result = serializedValue.value
                return result
            }
        } catch (ex: NoSuchFieldException) {
            ex.printStackTrace()
        }
        result = e.toString()
        return result
    }

    override fun onComplete(task: sd.j_2<String>) {
        // On failure the exception may be null, and only a non-null one is recorded.
        if (!task.q()) {
            val exception = task.l()
            h60.a_2.b.f(exception, "Unable to get device token")
            task.l()?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        } else {
            val token = task.m()
            c_2.n.i(token)
            IterableFirebaseMessagingService.q()
            o4.f_2.D(3)
            c_2.n.k()
            c_2.n.k()
        }
    }
}
