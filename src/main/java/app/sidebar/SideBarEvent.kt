package app.sidebar

/** What a side-bar row hands to the handler its caller gave (TeamSlugSubmitAction's `onTeamClick`). */
sealed class SideBarEvent {
    /** A team's row was clicked; [slug] is that team's. */
    class TeamClickedEvent(val slug: String) : SideBarEvent()

    /** The status row was clicked (the chat part's `UnitCallbackAction` sends the one shared [instance]). */
    class OpenStatusEvent private constructor() : SideBarEvent() {
        companion object {
            @JvmField val instance = OpenStatusEvent()
        }
    }
}
