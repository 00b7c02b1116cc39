/*
 * Navigation events for the patient screen: open a doctor by slug, or go back.
 */
package fr.syvator.app.ui.chat.module.minedex

sealed interface MineDexNavEvent {
    data class SetDoctor(
        val slug: String,
    ) : MineDexNavEvent

    data object PopBackStack : MineDexNavEvent
}
