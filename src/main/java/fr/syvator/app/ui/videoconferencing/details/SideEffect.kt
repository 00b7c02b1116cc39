/*
 * Effects the video conference details screen can emit: pop the back stack, or renew with a slug.
 */
package fr.syvator.app.ui.videoconferencing.details

sealed class SideEffect {

    data object PopBackStack : SideEffect()

    data class Renew(val slug: String) : SideEffect()
}
