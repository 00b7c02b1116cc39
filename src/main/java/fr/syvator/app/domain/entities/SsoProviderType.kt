/*
 * Lists the single sign-on providers, each paired with a hyphenated lowercase identifier string.
 */
package fr.syvator.app.domain.entities

enum class SsoProviderType(val identifier: String) {
    FRANCE_CONNECT("france-connect"),
    PHARMAGEST_IAM("pharmagest-iam"),
    PRO_SANTE_CONNECT_E_CPS("pro-sante-connect-e-cps"),
    PULSY("pulsy"),
}
