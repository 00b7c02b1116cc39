/*
 * Forwards each clicked sidebar item to the view model's onItemClick handler.
 */
package app.sidebar

/**
 * Receiver function ref
 */
private class ReceiverFunctionRef(private val receiver: SideBarViewModel) : Function1<SideBarItem, Unit> {
    override fun invoke(p0: SideBarItem) {
        receiver.onItemClick(p0)
    }
}
