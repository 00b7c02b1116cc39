/*
 * Carries the values SsoInfoField holds and SsoInfoComposable passes to ssoNotice.
 */
package app.ui.compose

data class RegisterSsoToastInfoFieldData(
    val ssoName: String,
    val canEditUserInfo: Boolean
)
