/*
 * Callable with two behaviours, picked by the kind each constructor sets. The six-argument
 * constructor sets kind 0, which forwards the argument to an action dispatcher receiver. The
 * one-argument constructor sets kind 1 and names the view model's deleteEvent as the reference
 * target; that kind removes one snoozed exception from the view model's global notification.
 */
package app.hilt.newentity

import app.ui.actions.ActionDispatcher
import fr.syvator.app.domain.entities.SnoozedException
import fr.syvator.app.domain.entities.track.TeamSettingsUpdateGlobalNotificationRequest
import kotlin.jvm.internal.FunctionReferenceImpl
import app.snooze2.NotificationSettingsViewModel

class DeleteEventReference : FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Picks the branch in invoke: 0 forwards to the dispatcher, and any other value removes the
     * exception.
     */
    val kind: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        kind = 0
    }

    constructor(receiver: Any?) : super(
        1,
        receiver,
        NotificationSettingsViewModel::class.java,
        "deleteEvent",
        "deleteEvent(Lfr/syvator/app/domain/entities/SnoozedException;)V",
        0,
    ) {
        kind = 1
    }

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> (receiver as ActionDispatcher).invoke(arg)
            else -> {
                val snoozedException = arg as SnoozedException
                val viewModel = receiver as NotificationSettingsViewModel
                val global = viewModel.notification
                // No request is sent when the global notification or its exception list is null.
                // Otherwise the update carries the current exceptions without the given one.
                if (global != null) {
                    val exceptions = global.snoozedException
                    if (exceptions != null) {
                        viewModel.updateGlobalNotification(
                            TeamSettingsUpdateGlobalNotificationRequest(
                                snoozedException = exceptions - snoozedException
                            )
                        )
                    }
                }
            }
        }
    }
}
