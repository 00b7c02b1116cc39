package app.chat

import androidx.navigation.NavOptionsBuilder
import app.chan.form.VcPlannedLambda

/** Navigation options popping up to [destinationId] */
class ChatNavOptions(private val destinationId: Int) : (NavOptionsBuilder) -> Unit {
    /**
     * Pops the back stack to destinationId, with the popUpTo options from VcPlannedLambda.
     */
    override fun invoke(options: NavOptionsBuilder) {
        val i = 1
        val inclusive = VcPlannedLambda(i)
        options.popUpTo(destinationId, inclusive)
    }
}
