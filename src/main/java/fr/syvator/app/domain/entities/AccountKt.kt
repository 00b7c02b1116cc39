/*
 * Builds an SsoAccountUpdate from nine Account fields passed by position, so their order must
 * match its constructor; emails and phones are passed pending first.
 */
@file:JvmName("AccountKt")

package fr.syvator.app.domain.entities

fun Account.toSsoAccountUpdate(): SsoAccountUpdate {
    return SsoAccountUpdate(
        this.slug,
        this.lastname,
        this.firstname,
        this.pendingEmails,
        this.trustedEmails,
        this.pendingPhones,
        this.trustedPhones,
        this.gender,
        this.associatedSSOProviders
    )
}
