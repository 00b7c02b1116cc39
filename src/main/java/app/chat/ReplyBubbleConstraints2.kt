/*
 * Places a reply bubble: horizontally against the parent's end for the current user's messages and
 * against its start otherwise, and vertically 4 dp below one of two anchors.
 */
package app.chat

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.patient.ObservationSession

/** Reply bubble constraints with a conditional top anchor */
class ReplyBubbleConstraints2(
    private val message: ChatMessage,
    private val session: ObservationSession?,
    private val showAllPatients: Boolean,
    private val patientAnchor: ConstrainedLayoutReference,
    private val defaultAnchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        if (message.isCurrent) {
            scope.end.linkTo(scope.parent.end)
        } else {
            scope.start.linkTo(scope.parent.start)
        }

        // The patient anchor is used only when a session exists and either the message names a
        // patient or not all patients are shown.
        if (session != null && (message.patient != null || !showAllPatients)) {
            scope.top.linkTo(patientAnchor.bottom, 4.dp)
        } else {
            scope.top.linkTo(defaultAnchor.bottom, 4.dp)
        }
    }
}
