/*
 * Checks a password against the chips that ChipsUiState returns. It passes if every password chip
 * is satisfied, or failing that, if every passphrase chip is satisfied; otherwise it returns
 * InvalidPasswordError.
 */
package app.ui.form2

import io.github.brarotro.kotoseform.ValidationError
import io.github.brarotro.kotoseform.ValidationRule

class PasswordValidationRule(
    val validator: ChipsUiState,
) : ValidationRule.Field<String>() {
    override fun isValid(value: String?): ValidationError? {
        // A null value is checked as an empty password.
        val password = value ?: ""
        val chips = validator.chipsFor(password)
        val passwordChecks = chips.filter { it.type == ChipsUiState.Chip.ChipType.Password }

        if (passwordChecks.isNotEmpty()) {
            val allSatisfied = passwordChecks.all { it.isSatisfied() }
            if (allSatisfied) {
                return null
            }

            // Example: one password chip is unmet and both passphrase chips are met, so the result
            // is null and the password is valid.
            val passphraseChecks = chips.filter { it.type == ChipsUiState.Chip.ChipType.Passphrase }
            // Unmet password chips with no passphrase chips still count as valid.
            if (passphraseChecks.isEmpty()) {
                return null
            }
            return if (passphraseChecks.all { it.isSatisfied() }) {
                null
            } else {
                InvalidPasswordError
            }
        }

        // When there are no password chips at all, the rule always passes.
        return null
    }
}
