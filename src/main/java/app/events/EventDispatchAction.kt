package app.events

import fr.syvator.app.ui.vidal.VidalListEvent

/**
 * A vidal list action that hands a fixed event to [dispatch]. Kind 1 is the next-page request
 * HomeListContent gives its paginated list ([VidalListEvent.LoadNextPage]); no other kind is built.
 */
class EventDispatchAction(
    private val kind: Int,
    private val dispatch: (VidalListEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> dispatch(VidalListEvent.LoadNextPage)
        }
    }
}
