package chanmodule

import androidx.navigation.PopUpToBuilder

/**
 * popUpTo options, chosen by [kind]. Kind 0 (the only one built: `SettingsLambda` kind 1 pops up to
 * the chan module's graph with it) takes the whole graph off the back stack, the graph's own entry
 * included.
 */
class ChanModuleNavLambda(private val kind: Int) : (PopUpToBuilder) -> Unit {

    override fun invoke(builder: PopUpToBuilder) {
        when (kind) {
            0 -> builder.inclusive = true
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
