package exchange

import androidx.navigation.PopUpToBuilder

/**
 * popUpTo options, chosen by [kind]. Kind 0 (the only one built: `NewEntityLambda` kind 1 pops up to
 * the exchange chat with it) takes the exchange chat itself off the back stack too, as
 * `SettingsLambda` kind 0 does for the new-entity screen.
 */
class ExchangeChatLambda(private val kind: Int) : (PopUpToBuilder) -> Unit {

    override fun invoke(builder: PopUpToBuilder) {
        when (kind) {
            0 -> builder.inclusive = true
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
