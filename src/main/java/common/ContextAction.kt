package common

import android.content.Context
import android.widget.Toast

/**
 * A message handler bound to [context] (RegisterDestinationContent observes its view model's
 * messages with kind 1): kind 1 shows the message as a short toast. No other kind is built.
 */
class ContextAction(private val kind: Int, private val context: Context) : (String) -> Unit {
    override fun invoke(message: String) {
        if (kind == 1) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
