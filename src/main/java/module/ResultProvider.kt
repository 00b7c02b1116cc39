/*
 * Produces a value chosen by kind: the activity's parcelable input, a message store key built from
 * the chat fragment's team, type and slug, or the result of calling a leave action with false.
 */
package module

import extensions.parcelableExtra
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chan.module.ChanModuleActivity
import fr.syvator.app.ui.chat.ChatFragment

class ResultProvider(val kind: Int, val receiver: Any) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {

                val task = receiver as ChanModuleActivity
                // If the intent has no input extra, this throws IllegalStateException instead of
                // returning null.
                task.intent.parcelableExtra(
                    "input",
                    ChanModuleActivityInput::class.java
                ) ?: throw IllegalStateException("missing args")
            }

            1 -> {
                val form: ChatFragment = receiver as ChatFragment
                val args = form.args
                MessageStoreKey(args.team, args.type, args.slug)
            }

            else -> {
                val leaveAction = receiver as (Boolean) -> Unit
                leaveAction.invoke(false)
            }
        }
    }
}
