@file:JvmName("Failures")

package util

import com.ralrotec.model.exception.ApplicationException

/** A failed fetch as the error a Result2.Error carries. */
fun toFailure(error: Throwable): ApplicationException = error.toApplicationException()
