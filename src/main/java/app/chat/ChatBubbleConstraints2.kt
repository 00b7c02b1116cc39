package app.chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import fr.syvator.app.domain.entities.chat.ChatMessage

/**
 * Contraintes ConstraintLayout d'une bulle de message : alignée à la fin pour l'utilisateur
 * courant, au début sinon.
 */
internal class ChatBubbleConstraints2(private val message: ChatMessage) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    with(scope) {
      // The bubble takes 85% of the parent width; the free 15% stays on the opposite side.
      width = Dimension.percent(0.85f)

      // Only one horizontal edge is linked, so the bubble hugs that side.
      if (message.isCurrent) {
        end.linkTo(parent.end)
      } else {
        start.linkTo(parent.start)
      }
    }
  }
}
