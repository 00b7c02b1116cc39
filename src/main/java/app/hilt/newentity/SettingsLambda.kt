/*
 * Callbacks chosen by kind. Kind 0 makes a pop-up-to step inclusive. Kind 1 pops up to the chan
 * module navigation graph and applies animations. Other kinds do nothing.
 */
package app.hilt.newentity

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import chanmodule.ChanModuleNavLambda
import common.AnimLambda
import fr.syvator.app.R

class SettingsLambda(val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> (arg as PopUpToBuilder).inclusive = true
            1 -> {
                val builder = arg as NavOptionsBuilder
                builder.popUpTo(R.id.chan_module_nav_graph, ChanModuleNavLambda(0))
                builder.anim(AnimLambda(1))
            }
            // receives a team store key and does nothing with it
            else -> Unit
        }
    }
}
