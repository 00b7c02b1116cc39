package app.ui.form2

/**
 * The checks a new password is held to, as chips. A password passes when every Password chip is
 * met, or, failing that, when every Passphrase chip is (PasswordValidationRule).
 */
class ChipsUiState {

    fun chipsFor(password: String): List<Chip> = listOf(
        Chip(Chip.ChipType.Password, password.length >= 8),
        Chip(Chip.ChipType.Password, password.any { it.isUpperCase() }),
        Chip(Chip.ChipType.Password, password.any { it.isLowerCase() }),
        Chip(Chip.ChipType.Password, password.any { it.isDigit() }),
        Chip(Chip.ChipType.Passphrase, password.length >= 20),
        Chip(Chip.ChipType.Passphrase, password.trim().split(Regex("\\s+")).count { it.isNotEmpty() } >= 4),
    )

    class Chip(val type: ChipType, private val satisfied: Boolean) {
        fun isSatisfied(): Boolean = satisfied

        enum class ChipType { Password, Passphrase }
    }
}
