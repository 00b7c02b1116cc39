package common

import androidx.navigation.AnimBuilder

/**
 * Navigation animations, chosen by [kind]. Kind 1 (the only one built: `SettingsLambda` kind 1
 * leaves the chan module with it) fades, as `ChanModuleNavOptions` opens the module's screens.
 */
class AnimLambda(private val kind: Int) : (AnimBuilder) -> Unit {

    override fun invoke(builder: AnimBuilder) {
        when (kind) {
            1 -> {
                builder.enter = android.R.anim.fade_in
                builder.exit = android.R.anim.fade_out
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
