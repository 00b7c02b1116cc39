package app.sidebar

/** Acts on the events of the conversation sheet's view model. */
class ChatEventHandler(
    private val fragment: SideBarRouteModalFragment,
) : suspend (CloseChatViewModel.Event) -> Unit {
    override suspend fun invoke(event: CloseChatViewModel.Event) {
        when (event) {
            CloseChatViewModel.Event.Closed -> fragment.dismiss()
        }
    }
}
