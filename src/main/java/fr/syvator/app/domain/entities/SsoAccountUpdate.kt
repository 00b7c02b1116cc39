package fr.syvator.app.domain.entities

/**
 * Account information used for an SSO account update.
 *
 * @property slug your slug to update
 * @property lastname your lastname to update
 * @property firstname your firstname to update
 * @property pendingEmails list of pending email to be approved
 * @property trustedEmails list of trusted email already approved
 * @property pendingPhones list of pending phone number to be approved
 * @property trustedPhones list of trusted phone number already approved
 * @property gender your gender
 * @property associatedSSOProviders list of associated SSO providers
 */
data class SsoAccountUpdate(
    val slug: String,
    val lastname: String,
    val firstname: String,
    val pendingEmails: List<String>,
    val trustedEmails: List<String>,
    val pendingPhones: List<String>,
    val trustedPhones: List<String>,
    val gender: Gender?,
    val associatedSSOProviders: List<String>
)
