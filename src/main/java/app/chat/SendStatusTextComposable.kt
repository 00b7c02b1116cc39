package app.chat

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.flow.toLocalDateTime
import fr.syvator.app.domain.entities.chat.ChatMessage
import gestures.swipeTranslation
import java.time.format.DateTimeFormatter

/**
 * The send state of one's own message ([SendStatusIcon]) and its time, under the message
 * ([messageRef]) at its end, where its bubble stands; in the content colour the caller provides,
 * at the card's opacity ([swipeOffset]).
 */
@Composable
fun SendStatusTextComposable(
    message: ChatMessage,
    scope: ConstraintLayoutScope,
    statusRef: ConstrainedLayoutReference,
    messageRef: ConstrainedLayoutReference,
    swipeOffset: State<Float>,
) {
    with(scope) {
        Row(
            modifier = Modifier
                .swipeTranslation(swipeOffset.value)
                .constrainAs(statusRef) {
                    top.linkTo(messageRef.bottom, margin = 2.dp)
                    end.linkTo(messageRef.end, margin = 4.dp)
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                message.date.toLocalDateTime().format(DateTimeFormatter.ofPattern("HH:mm")),
                style = MaterialTheme.typography.labelSmall,
            )
            Spacer(Modifier.width(2.dp))
            SendStatusIcon(message.sendState, Modifier, 14.dp)
        }
    }
}
