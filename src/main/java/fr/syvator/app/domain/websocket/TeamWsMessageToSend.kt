/*
 * Models outgoing team websocket messages as a closed set of subclasses, each pairing its wire
 * type string from TeamWsMessageType with a nested Data payload.
 */
package fr.syvator.app.domain.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class TeamWsMessageToSend(open val type: String) {

    data class Auth(val data: Data) : TeamWsMessageToSend(TeamWsMessageType.AUTH.type) {
        /**
         * pingPong defaults to true, so callers can omit it when building the auth payload.
         */
        data class Data(
            val buildType: String,
            val ua: String,
            val androidVersion: String,
            val screen: String,
            val pingPong: Boolean = true,
        )
    }

    data class Ping(val data: Data) : TeamWsMessageToSend(TeamWsMessageType.PING.type) {
        /**
         * Only this payload has a generated Moshi adapter, and it writes nextEventId under the
         * JSON key id.
         */
        @JsonClass(generateAdapter = true)
        data class Data(
            @Json(name = "id") val nextEventId: Int,
        )
    }

    data class WatchUsers(val data: Data) : TeamWsMessageToSend(TeamWsMessageType.WATCH_USERS.type) {
        data class Data(
            val add: List<String>,
        )
    }
}
