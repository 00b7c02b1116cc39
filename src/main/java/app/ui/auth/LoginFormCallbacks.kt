/*
 * Holds the login form's callbacks. It adds onConnectWrapper, a MultiFunction of kind 0 that
 * ignores its argument and returns Unit.
 */
package app.ui.auth

/** Callbacks of the login form. */
class LoginFormCallbacks(
    val onConnect: Function1<String, Unit>,
    val onSsoButtonClicked: Function1<String, Unit>,
    val onForgetPassword: Function0<Unit>,
    val onCodeChanged: Function1<String, Unit>,
    val onCancelDoubleAuthPushNotif: Function0<Unit>,
    val onCancelDoubleAuth: Function1<Boolean, Unit>,
    val onLoginMethodSelected: Function2<ContactOption, Boolean, Unit>,
) {
    /**
     * The cast is unchecked, but kind 0 accepts any value, so calling it with a String cannot
     * fail.
     */
    @Suppress("UNCHECKED_CAST")
    val onConnectWrapper: Function1<String, Unit> = MultiFunction(0) as Function1<String, Unit>
}
