/*
 * Each SSO response kind keeps its string form in raw.
 */
package fr.syvator.app.domain.entities

enum class SsoActionResponseType(val raw: String) {
    ASK_LOGIN("ask-login"),
    LOGIN("login"),
    REDIRECT("redirect"),
    UPDATE_ACCOUNT("update-account")
}
