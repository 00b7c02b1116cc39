/*
 * Immutable snapshot of a poll screen's state: a first-load flag and its error text, a later
 * loading flag, and the items to show.
 */
package poll

import fr.syvator.app.ui.chat.poll.PollDataItem

public data class PollState(
    val initLoading: Boolean = false,
    val initLoadingError: String? = null,
    val loading: Boolean = false,
    val datasource: List<PollDataItem> = emptyList(),
) {
    override fun toString(): String =
        "State(initLoading=$initLoading, initLoadingError=$initLoadingError, loading=$loading, datasource=$datasource)"
}
