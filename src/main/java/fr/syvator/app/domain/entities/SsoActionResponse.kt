package fr.syvator.app.domain.entities

/**
 * Réponse d'une étape du SSO (sealed class discriminée par `next`).
 *
 * - AskLogin -> le SSO a besoin des identifiants (avec loginSessionKey)
 * - Login    -> l'utilisateur est connecté, obtenu `account.slug` + team(s)
 * - Redirect -> le SSO demande de poursuivre via une URL
 */
sealed class SsoActionResponse(open val next: String) {

    /**
     * next is fixed to the raw ASK_LOGIN value, so callers can match on the subclass instead of
     * the string. Unlike in Login, logout is always required here.
     */
    data class AskLogin(
        val loginSessionKey: String,
        val providerIdentifier: String,
        val knownUserInfo: KnownUserInfo,
        val logout: SsoActionResponseLogout,
        val canEditUserInfo: Boolean?,
    ) : SsoActionResponse(SsoActionResponseType.ASK_LOGIN.raw) {

        data class KnownUserInfo(
            val trustedEmails: List<String>,
            val trustedPhones: List<String>,
            val pendingEmails: List<String>,
            val pendingPhones: List<String>,
            val firstname: String,
            val lastname: String,
            val extra: Extra?,
        ) {
            /**
             * Extra and both of its fields are nullable, so each may be absent independently.
             */
            data class Extra(
                val professionalIdentifier: TypedValue?,
                val profession: String?,
            )
        }
    }

    /**
     * next is fixed to the raw LOGIN value. logout may be null, so callers must handle a response
     * without it.
     */
    data class Login(
        val account: Account,
        val logout: SsoActionResponseLogout?,
    ) : SsoActionResponse(SsoActionResponseType.LOGIN.raw) {
        data class Account(
            val slug: String,
            val emails: List<String>,
            val phones: List<String>,
            val lastname: String,
            val firstname: String,
            val hasPassword: Boolean,
            val teams: List<SlugName>,
            val doubleAuth: DoubleAuth?,
        ) {

            /**
             * Account.doubleAuth is nullable, so callers check for null before reading lockerKey.
             */
            data class DoubleAuth(
                val lockerKey: String,
                val emails: List<String>,
                val phones: List<String>,
                val sessions: List<String>,
            )
        }
    }

    /**
     * @param csrf Jeton CSRF
     * @param url URL à faire suivre pour aller interagir avec le SSO
     */
    data class Redirect(
        val csrf: String,
        val url: String
    ) : SsoActionResponse(SsoActionResponseType.REDIRECT.raw)

    /**
     * Cas défensif : next inconnu
     */
    data class Unknown(override val next: String) : SsoActionResponse(next)
}
