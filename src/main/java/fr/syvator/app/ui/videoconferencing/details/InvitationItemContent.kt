package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.videoconference.InvitationItem

/**
 * The invitation row at an index of [invitations], read-only (InvitationRow). A function: Kotlin
 * takes no extension function type as a class's supertype. Serves app.support.DetailsLazyColumnContent.
 */
fun InvitationItemContent(invitations: List<Any>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    InvitationRow(invitations[index] as InvitationItem)
}
