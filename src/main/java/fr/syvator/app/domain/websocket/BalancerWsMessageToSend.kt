/*
 * Models the outgoing websocket messages as a sealed hierarchy: each subclass passes a fixed type
 * string from a message-type enum to the base constructor and carries its payload in a nested Data
 * class. Ping and Auth take their type from TeamWsMessageType, and the three double-auth replies
 * take theirs from BalancerWsMessageType. Because the hierarchy is sealed, a when over it can
 * cover every message kind without an else branch.
 */
package fr.syvator.app.domain.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class BalancerWsMessageToSend(open val type: String) {
    data class Ping(
        val data: Data
    ) : BalancerWsMessageToSend(TeamWsMessageType.PING.type) {
        /**
         * Only Ping.Data is marked for a Moshi adapter, and its nextEventId is written under the
         * JSON key id.
         */
        @JsonClass(generateAdapter = true)
        data class Data(
            @Json(name = "id")
            val nextEventId: Int
        )
    }

    data class Auth(
        val data: Data
    ) : BalancerWsMessageToSend(TeamWsMessageType.AUTH.type) {
        /**
         * Callers may omit sessionId and authentification, which then stay null, and pingPong,
         * which then stays true.
         */
        data class Data(
            val channel: String,
            val sessionId: String? = null,
            val pingPong: Boolean = true,
            val authentification: String? = null,
            val client: Client
        )

        data class Client(
            val buildType: String,
            val androidVersion: String,
            val platform: String,
            val screen: String,
            val ua: String,
            val type: String? = null
        )
    }

    data class PushDoubleAuthCancel(
        val data: Data
    ) : BalancerWsMessageToSend(BalancerWsMessageType.PUSH_DOUBLE_AUTH_CANCEL.type) {
        data class Data(
            val requestId: String,
            val accountSlug: String
        )
    }

    data class PushDoubleAuthDeny(
        val data: Data
    ) : BalancerWsMessageToSend(BalancerWsMessageType.PUSH_DOUBLE_AUTH_DENY.type) {
        data class Data(
            val requestId: String,
            val requesterSessionId: String
        )
    }

    data class PushDoubleAuthAuthorize(
        val data: Data
    ) : BalancerWsMessageToSend(BalancerWsMessageType.PUSH_DOUBLE_AUTH_AUTHORIZE.type) {
        data class Data(
            val requestId: String,
            val code: String,
            val requesterSessionId: String
        )
    }
}
