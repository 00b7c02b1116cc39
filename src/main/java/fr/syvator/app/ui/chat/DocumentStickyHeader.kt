/*
 * Draws a full-width header row for a lazy list, with a title and a button that sends the held
 * document as an observation through the fragment. The object is itself the composable body: a
 * function of the item scope, the composer and the flags. The button is enabled only when a
 * document is present.
 */
package fr.syvator.app.ui.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import app.lambdas.ComposableLambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fr.syvator.app.R
import fr.syvator.app.domain.entities.Config

class DocumentStickyHeader(
    val composeView: ComposeView,
    val fragment: ChatMessageObservationExtraFragment,
    val document: Config.Document?,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        stickyHeader: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        // When this flag test passes and the composer is skipping, the existing group is kept
        // instead of being drawn again.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val row: @Composable () -> Unit = {
                Row(
                    modifier = modifier.fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape)
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The title is read through the ComposeView's Android context.
                    val title = composeView.context.getString(R.string.chat_message_observation_extra_document_type)
                    Text(title, modifier, style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp))

                    // Keyed on fragment and document, so the handler is rebuilt only when either
                    // changes. It does nothing for a null document, which the disabled button also
                    // prevents.
                    val action = remember(fragment, document) { { document?.let(fragment::sendObservation); Unit } }
                    Button(action, modifier, enabled = document != null, content = ComposableLambdas.documentButtonContent)
                }
            }
            // Runs the row content within the given composer, with zero flags.
            @Suppress("UNCHECKED_CAST")
            (row as (Composer, Int) -> Unit).invoke(composer, 0)
        }
    }
}
