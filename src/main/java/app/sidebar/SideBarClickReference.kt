package app.sidebar

import app.ui.events.EventSink

/** Click reference shared by the side bar items and by an [EventSink]. */
class SideBarClickReference private constructor(
    private val kind: Int,
    private val receiver: Any
) : (Any?) -> Unit {

    constructor(viewModel: SideBarViewModel) : this(0, viewModel)

    constructor(sink: EventSink) : this(1, sink)

    /**
     * Kind 0 needs a SideBarItem, and other values throw ClassCastException; any other kind sends
     * the value unchanged.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (receiver as SideBarViewModel).onItemClicked(value as SideBarItem)
            else -> (receiver as EventSink).send(value)
        }
    }
}
