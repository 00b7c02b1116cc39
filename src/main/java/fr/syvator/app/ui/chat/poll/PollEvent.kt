/*
 * Events the poll screen dispatches; OnModalClosed carries an optional id.
 */
package fr.syvator.app.ui.chat.poll

sealed class PollEvent {
    data class OnModalClosed(private val id: String? = null) : PollEvent()

    data object RetryLoadDetails : PollEvent()
}
