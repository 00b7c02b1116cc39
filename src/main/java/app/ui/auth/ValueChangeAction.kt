package app.ui.auth

import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel

/**
 * A creator choice's value change (kind 4, the one `SelectionAction` builds): the chosen option becomes the
 * view model's `selectedOption`; a choice turned off (null) leaves it.
 */
class ValueChangeAction(
    private val kind: Int,
    private val receiver: Any,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        check(kind == 4) { "ValueChangeAction kind $kind" }
        if (value != null) (receiver as FenneTixViewModel).selectedOption = value as FenneTixViewModel.CreatorOption
    }
}
