package fr.syvator.app.ui.auth

import app.ui.auth.ContactOption
import app.ui.auth.LoginFormCallbacks

/**
 * [LoginFormCallbacks] under the names LoginContentLambda gives its callbacks: the login
 * (onConnect), the SSO button, the forgotten password link and the push notification cancel.
 * (An extension of the content, since a plain function with the constructor's parameter types
 * would clash with it.)
 */
@Suppress("FunctionName", "UnusedReceiverParameter")
fun LoginContentLambda.LoginFormCallbacks(
    onLogin: Function1<String, Unit>,
    onSsoRedirect: Function1<String, Unit>,
    onRecoverPasswordClick: Function0<Unit>,
    onCodeChanged: Function1<String, Unit>,
    onCancelDoubleAuthPn: Function0<Unit>,
    onCancelDoubleAuth: Function1<Boolean, Unit>,
    onLoginMethodSelected: Function2<ContactOption, Boolean, Unit>,
) = LoginFormCallbacks(
    onConnect = onLogin,
    onSsoButtonClicked = onSsoRedirect,
    onForgetPassword = onRecoverPasswordClick,
    onCodeChanged = onCodeChanged,
    onCancelDoubleAuthPushNotif = onCancelDoubleAuthPn,
    onCancelDoubleAuth = onCancelDoubleAuth,
    onLoginMethodSelected = onLoginMethodSelected,
)
