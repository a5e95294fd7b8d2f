package app.inject

import com.google.gson.Gson
import com.ralrotec.data.network.data.ErrorResponse
import com.ralrotec.data.network.data.exists
import com.ralrotec.data.network.data.messages
import com.ralrotec.model.exception.ApiException
import com.ralrotec.model.exception.ApiMessagesException
import retrofit2.Response

/**
 * Reads the backend's error body ({"errors":[{"code":..,"message":..}]}) of an unsuccessful
 * response into an ApiMessagesException carrying the HTTP code and the joined messages; null when
 * the body holds no error messages.
 */
object ApiErrorParser {
    private val gson = Gson()

    @JvmStatic
    fun parseApiException(response: Response<*>): ApiException? {
        val text = response.errorBody()?.string() ?: return null
        val errorResponse = gson.fromJson(text, ErrorResponse::class.java) ?: return null
        if (!errorResponse.exists()) return null
        return ApiMessagesException(response.code(), errorResponse.messages() ?: "")
    }

    @JvmStatic
    fun parse(response: Response<*>): ApiException? = parseApiException(response)

    /** True for null or "" (SwitchingConsumer kind 9 asks it of the selected asset code). */
    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** Logs a failed request and hands back what the caller shows instead (CurrencyDetailsMapper: an empty list). */
    @JvmStatic
    fun <T> reportError(error: Throwable, fallback: T): T {
        timber.log.Timber.e(error)
        return fallback
    }
}
