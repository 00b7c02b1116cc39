package app.chat

import androidx.navigation.NavOptionsBuilder
import app.forms2.PopUpToConfigurer

/** Navigation options popping up to [destinationId] */
class ChatNavOptions(private val destinationId: Int) : (NavOptionsBuilder) -> Unit {
    /**
     * Pops the back stack to destinationId, inclusively (the popUpTo options of kind 1, as PopUpToConfigurer).
     */
    override fun invoke(options: NavOptionsBuilder) {
        val i = 1
        val inclusive = PopUpToConfigurer(i == 1)
        options.popUpTo(destinationId, inclusive)
    }
}
