/*
 * Closed set of register steps; only the existing-account step carries data, and its provider and
 * code default to null.
 */
package fr.syvator.app.ui.register

sealed class RegisterStep {
        data class ExistingAccount(val email: String?, val provider: String? = null, val code: String? = null) : RegisterStep()

        data object Form : RegisterStep()

        data object ProfessionalIdentification : RegisterStep()
    }
