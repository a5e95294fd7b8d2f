/*
 * Turns enum constants into strings for the network layer and handles the outcome of a
 * device-token request. convert reads the si.c_2 annotation on the constant's field and falls back
 * to toString. onComplete logs and reports a failed token task, and on success hands the token to
 * c_2.n.i before the follow-up calls.
 */
package app.adapter

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.util.Base64
import android.util.JsonReader
import timber.log.Timber
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.iterable.iterableapi.IterableFirebaseMessagingService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.iterable.iterableapi.c_2
import retrofit2.Converter
import java.nio.charset.Charset
import java.util.Objects

/**
 * The enum-to-string converter the network layer's EnumStringConverterFactory hands out
 * (ALT_EIGHT), and the push-token completion listener.
 */
class GenericAdapter(val kind: Int) : OnCompleteListener<String>, Converter<Any, String> {
    companion object {
        @Suppress("ktlint:standard:property-naming")
        @JvmField
        val ALT_EIGHT: GenericAdapter = GenericAdapter(8)
    }

    /**
     * Convert the given object to target type.
     *
     * @param object the object to convert.
     * @return converted object instance.
     */
    override fun convert(`object`: Any): String? {
        // A null or non-enum argument throws here instead of reaching the toString fallback.
        val e = Objects.requireNonNull(`object`, "null cannot be cast to non-null type kotlin.Enum<*>") as Enum<*>
        var result: Any = e
        try {
            // A missing field is caught below, and the method then returns the constant's
            // toString.
            val field: java.lang.reflect.Field = result.javaClass.getField(e.name)
            if (field.isAnnotationPresent(si.c_2::class.java)) {
                val serializedValue: si.c_2 =
                    field.getAnnotation(si.c_2::class.java)
                result = serializedValue.value
                return result as String
            }
        } catch (ex: NoSuchFieldException) {
            ex.printStackTrace()
        }
        result = e.toString()
        return result as String
    }

    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            val exception = task.exception
            Timber.e(exception, "Unable to get device token")
            // Crashlytics gets a report only when the failed task carries an exception.
            task.exception?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        } else {
            // Reading the result only on success keeps task.result from throwing for a failed
            // task.
            val token = task.result
            c_2.n.i(token)
            IterableFirebaseMessagingService.q()
            o4.f_2.D(3)
            c_2.n.k()
            c_2.n.k()
        }
    }
}
