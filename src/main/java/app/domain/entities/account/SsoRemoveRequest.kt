package app.domain.entities.account

/** The SSO removal request under the package RemoveExternalAuthCoroutine imports it from. */
typealias SsoRemoveRequest = fr.syvator.app.domain.entities.account.SsoRemoveRequest
