/*
 * Each SSO action subtype has a fixed action name and builds its parameter map from its own
 * fields. The request property packs both into an SsoActionRequest.
 */
package fr.syvator.app.domain.entities

sealed class SsoAction {
    abstract val action: String
    abstract val parameters: Map<String, String>
    /**
     * A new request is built on each access.
     */
    val request get() = SsoActionRequest(action, parameters)

    data class BuildRedirection(val front: String) : SsoAction() {
        override val action = "build-redirection"
        override val parameters: Map<String, String> get() = mapOf("front" to front)
    }

    data class ValidateCsrf(val token: String) : SsoAction() {
        override val action = "validate-csrf"
        override val parameters: Map<String, String> get() = mapOf("token" to token)
    }

    data class AssociateLogin(val sessionKey: String, val login: String) : SsoAction() {
        override val action = "associate-login"
        override val parameters: Map<String, String> get() = mapOf("sessionKey" to sessionKey, "login" to login)
    }
}
