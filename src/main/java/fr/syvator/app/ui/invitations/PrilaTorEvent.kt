package fr.syvator.app.ui.invitations

import app.ui.form2.ResultValue
import fr.syvator.app.ui.search.SearchSource

/** One-off requests of PrilaTorViewModel to its screen. */
sealed class PrilaTorEvent {
    /** The invite menu item: ask for the contacts permission. */
    data object CheckPermission : PrilaTorEvent()

    /** Open the chan search to add chans to the invitation. */
    data object OpenChanSearch : PrilaTorEvent()

    /** A picked chan's or entity's field asks for a search of [source] (ChanFieldTransaction, EntityFieldTransaction). */
    data class Search(val source: SearchSource<*>) : PrilaTorEvent()

    /** A picked chan's or entity's options: the invitation sheet for [model] (its moderator switch, its roles). */
    data class Options(val model: ResultValue) : PrilaTorEvent()

    /** The flow is over: leave the screen. */
    data object Dismiss : PrilaTorEvent()

    /** The invited account's invitation went out again (ReactivateInvitationNextCoroutine): leave the screen. */
    data object ReactivationDone : PrilaTorEvent()
}
