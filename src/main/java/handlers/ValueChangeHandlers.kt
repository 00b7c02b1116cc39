package handlers

/**
 * Switch value-change handlers chosen by [kind] over [target]. Kind 5 is the new poll's
 * "authorizeMultiplesResponses" switch (app.chat.ChatCallbacks kind 6, over the NewPollViewModel):
 * its value stays in the form, where the poll's submit reads it, and the view model keeps no copy
 * of it, so a change needs nothing more.
 */
class ValueChangeHandlers(private val kind: Int, private val target: Any?) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        when (kind) {
            5 -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
