/*
 * Events the form screen sends to its view model; SetDoctor carries the picked doctor's slug.
 */
package fr.syvator.app.ui.chat.module.minedex

sealed interface MineDexFormEvent {
    data class SetDoctor(val slug: String) : MineDexFormEvent
}
