package app.navigation2

import fr.syvator.app.ui.share.ResolvedShareData

/**
 * Each subclass fixes requestCode. Several events share a value, so requestCode alone does not tell events
 * apart.
 */
sealed class UiEvent(val requestCode: Int) {

    data object Announcement : UiEvent(2)
    data class Certification(val team: String) : UiEvent(0)
    /**
     * The constructor is protected, so only subclasses can construct ContactSync directly.
     */
    data class ContactSync protected constructor(val team: String) : UiEvent(0)

    data object ForgotPinCode : UiEvent(1)
    data class Help(val startRoute: String = "home", val privacyCustomPath: String? = null) : UiEvent(2)
    data class Location(val team: String) : UiEvent(2)
    data object OnBoarding : UiEvent(1)
    data object PinCodeMandatory : UiEvent(0)
    /** A web page opened outside the app (the identifier screen's sign-up page), under the caller's request code. */
    data class OpenWebPage(val code: Int, val url: String, val title: String?) : UiEvent(code)
    data class PushNotificationDoubleAuth(val requestId: String) : UiEvent(-1)
    data class Register(val teamSlug: String, val email: String? = null, val code: String? = null) : UiEvent(1)
    data class Share(val data: ResolvedShareData) : UiEvent(2)
    data class Visio(
        val team: String,
        val id: String,
        val chan: String?
    ) : UiEvent(3)
}
