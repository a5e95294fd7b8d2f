/*
 * Turns a raw socket text frame into a typed SocketMessage. resolve parses the JSON into a flat
 * string map only to read "msg_type". It then finds the ResponseMessageType constant whose @c_2
 * annotation value equals that string. It deserializes the whole original JSON again into the
 * model class chosen for that constant. Known JSON with an unmatched type is reported to
 * AppMonitor and yields Unknown instead of throwing.
 */
package com.ralrotec.data.network.data.socket

import app.analytics.ErrorEvent2 as ErrorEvent
import app.monitor.AppMonitor
import com.google.gson.Gson
import com.ralrotec.data.network.data.socket.model.ErrorResponse
import com.ralrotec.data.network.data.socket.model.LoyaltyStatusLive
import com.ralrotec.data.network.data.socket.model.OrderStatusLive
import com.ralrotec.data.network.data.socket.model.PortfolioSummaryLive
import com.ralrotec.data.network.data.socket.model.PositionLive
import com.ralrotec.data.network.data.socket.model.PriceLive
import com.ralrotec.data.network.data.socket.model.Unknown
import com.ralrotec.data.network.data.socket.model.VerificationStatusLive
import com.ralrotec.model.exception.AbsentMessageTypeException
import kotlin.reflect.cast
import com.google.gson.annotations.SerializedName as c_2

class ResponseMessageTypeResolver(
    private val gson: Gson,
    private val appMonitor: AppMonitor,
) {
    fun resolve(json: String): SocketMessage {
        val jsonMap = jsonToMap(json)
        return resolveEvent(json = json, jsonMap = jsonMap)
    }

    /**
     * Only "msg_type" is read from this map; a malformed frame makes Gson throw here, before any
     * type lookup.
     */
    private fun jsonToMap(json: String): HashMap<String, String> =
        gson.fromJson(json, object : com.google.gson.reflect.TypeToken<HashMap<String, String>>() {}.type)

    private fun resolveEvent(
        json: String,
        jsonMap: Map<String, String>,
    ): SocketMessage {

        // A frame without "msg_type" throws AbsentMessageTypeException rather than becoming
        // Unknown.
        val eventColdResolved = jsonMap["msg_type"] ?: throw AbsentMessageTypeException
        // Matches on the annotation value, not the constant name: "portfolio-summary" selects
        // PORTFOLIO_SUMMARY and "tier_change" selects LOYALTY_TIER_CHANGE. When nothing matches,
        // targetEvent is null.
        val targetEvent = ResponseMessageType.values().firstOrNull { currentEvent ->
            val service = try {
                // These constants have no bodies, so javaClass is ResponseMessageType itself, and
                // each constant is a public static field of it that carries the @c_2 annotation.
                currentEvent.javaClass.getField(currentEvent.name)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
                // A missing field only excludes this constant from the match.
                return@firstOrNull false
            }
            val isAnnotationPresented = service.isAnnotationPresent(c_2::class.java)
            if (!isAnnotationPresented) return@firstOrNull false
            val annotation = service.getAnnotation(c_2::class.java)
            val tag = annotation.value
            return@firstOrNull tag == eventColdResolved
        }

        val event = when (targetEvent) {
            ResponseMessageType.SUBSCRIBE_ACK -> deserializeJson(
                json = json,
                classOfT = SubscribeAck::class.java
            )

            // Both acknowledgement types deserialize into the same SubscribeAck model.
            ResponseMessageType.UNSUBSCRIBE_ACK -> deserializeJson(
                json = json,
                classOfT = SubscribeAck::class.java
            )

            ResponseMessageType.PRICE -> deserializeJson(
                json = json,
                classOfT = PriceLive::class.java
            )

            ResponseMessageType.POSITION -> deserializeJson(
                json = json,
                classOfT = PositionLive::class.java
            )

            ResponseMessageType.ORDER -> deserializeJson(
                json = json,
                classOfT = OrderStatusLive::class.java
            )

            ResponseMessageType.ERROR -> deserializeJson(
                json = json,
                classOfT = ErrorResponse::class.java
            )

            ResponseMessageType.PORTFOLIO_SUMMARY -> deserializeJson(
                json = json,
                classOfT = PortfolioSummaryLive::class.java
            )
            ResponseMessageType.VERIFICATION_STATUS -> deserializeJson(
                json = json,
                classOfT = VerificationStatusLive::class.java
            )
            ResponseMessageType.LOYALTY_TIER_CHANGE -> deserializeJson(
                json = json,
                classOfT = LoyaltyStatusLive::class.java
            )
            else -> {
                // Reached only when targetEvent is null; the raw type string goes into the
                // reported event.
                appMonitor.onResult(ErrorEvent.WebSocketError.InvalidEventType(eventColdResolved))
                Unknown
            }
        }
        return event
    }

    /**
     * Reads the entire frame, so each model picks out its own fields. KClass.cast throws
     * ClassCastException on a null result instead of passing it on as a non-null T.
     */
    private fun <T : Any> deserializeJson(json: String, classOfT: Class<T>): T {
        return classOfT.kotlin.cast(gson.fromJson(json, classOfT))
    }
}
