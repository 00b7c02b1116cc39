/*
 * Models each message the client can receive over the balancer websocket as one sealed hierarchy,
 * so a `when` over a received message can cover every case. Each subclass fixes its `type` from a
 * `BalancerWsMessageType` constant and carries an optional `id` plus a subtype-specific payload.
 * `Pong` wraps a nullable list of further messages, and `UnknownBalancerWsMessage` holds a type
 * string that has no dedicated subclass. Two subclasses opt into Moshi generated adapters and map
 * the JSON key "data" onto a differently named property.
 */
package fr.syvator.app.domain.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.DoubleAuthRequest
import fr.syvator.app.domain.entities.Gender
import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.TypedValue

/**
 * `id` is nullable on every subtype, so code reading it must handle a message that carries no id.
 */
sealed class BalancerWsMessageToReceive {
    abstract val id: Int?
    abstract val type: String

    data class Auth(
        override val id: Int?,
        val data: Data
    ) : BalancerWsMessageToReceive() {
        /**
         * Because `type` is declared in the class body rather than the constructor, the generated
         * `equals`, `hashCode`, `toString` and `copy` of each data class leave it out.
         */
        override val type: String = BalancerWsMessageType.AUTH.type

        data class Data(
            val sessionId: String,
            val pingSessionId: String,
            val nextEventId: Int,
            val pingPongTimeout: Int,
        )
    }

    data class AuthSync(
        override val id: Int?,
    ) : BalancerWsMessageToReceive() {
        override val type: String = BalancerWsMessageType.AUTH_SYNC.type
    }

    data class Certification(
        override val id: Int?,
        val data: Data
    ) : BalancerWsMessageToReceive() {
        override val type: String = BalancerWsMessageType.CERTIFICATION.type

        data class Data(
            val certification: fr.syvator.app.domain.entities.Certification
        )
    }

    data class Error(
        override val id: Int?,
        val data: Data
    ) : BalancerWsMessageToReceive() {
        override val type: String = BalancerWsMessageType.ERROR.type

        data class Data(
            val code: Int,
            val message: String,
            val name: String
        )
    }

    /**
     * The payload is a nullable list of messages of any subtype, so a pong can bundle several
     * other messages, or none when it is null.
     */
    data class Pong(
        override val id: Int?,
        val data: List<BalancerWsMessageToReceive>?
    ) : BalancerWsMessageToReceive() {
        override val type: String = BalancerWsMessageType.PONG.type
    }

    data class PushDoubleAuthAuthorized(
        override val id: Int?,
        val data: Data
    ) : BalancerWsMessageToReceive() {
        override val type: String = BalancerWsMessageType.PUSH_DOUBLE_AUTH_AUTHORIZED.type

        data class Data(
            val requestId: String,
            val code: String,
        )
    }

    data class PushDoubleAuthDenied(
        override val id: Int?,
        val data: Data
    ) : BalancerWsMessageToReceive() {
        override val type: String = BalancerWsMessageType.PUSH_DOUBLE_AUTH_DENIED.type

        data class Data(
            val requestId: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class PushDoubleAuthRequest(
        override val id: Int?,
        @Json(name = "data") val request: DoubleAuthRequest
    ) : BalancerWsMessageToReceive() {
        override val type: String = BalancerWsMessageType.PUSH_DOUBLE_AUTH_REQUEST.type
    }

    data class PushDoubleAuthRequestEnd(
        override val id: Int?,
        val data: Data
    ) : BalancerWsMessageToReceive() {
        override val type: String = BalancerWsMessageType.PUSH_DOUBLE_AUTH_REQUEST_END.type

        data class Data(
            val requestId: String
        )
    }

    /**
     * Unlike every other subtype, `type` is a constructor parameter here, so it holds whatever
     * string it was built with and takes part in equality.
     */
    data class UnknownBalancerWsMessage(
        override val id: Int?,
        override val type: String
    ) : BalancerWsMessageToReceive()

    /**
     * `id` defaults to null, so a Kotlin caller can leave it out when building the update.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateAccount(
        override val id: Int? = null,
        @Json(name = "data") val account: AccountUpdate
    ) : BalancerWsMessageToReceive() {
        override val type: String = BalancerWsMessageType.UPDATE_ACCOUNT.type

        /**
         * Lists here are non-null, so they are empty rather than null when there is nothing to
         * report. Only `gender`, `location`, `professionalIdentifier` and `speciality` may be
         * null.
         */
        data class AccountUpdate(
            val slug: String,
            val lastname: String,
            val firstname: String,
            val pendingEmails: List<String>,
            val trustedEmails: List<String>,
            val pendingPhones: List<String>,
            val trustedPhones: List<String>,
            val gender: Gender?,
            val preferences: GlobalPreferences,
            val location: Account.Location?,
            val professionalIdentifier: TypedValue?,
            val speciality: String?,
            val associatedSSOProviders: List<String>
        )
    }
}
