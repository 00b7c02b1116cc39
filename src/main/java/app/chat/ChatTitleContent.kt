/*
 * Lays out a title block and an action button inside a caller-supplied ConstraintLayout scope. The
 * block sits on an elevated surface and shows a bold single-line title and an optional second text
 * of up to two lines. Each composition resets the parent scope and creates two fresh references,
 * and the button is constrained relative to the title reference and wired to onBackClick.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import fr.syvator.app.ui.chat.ChatTitleActionButton

@Composable
fun ChatTitleContent(
    updateTrigger: MutableState<Unit>,
    parentScope: ConstraintLayoutScope,
    onSearchClick: () -> Unit,
    onBackClick: () -> Unit,
    indentOffset: Float,
    title: String,
    topOffset: String?,
    verticalSpacing: Float,
) {
    updateTrigger.value = Unit
    // Resetting before createRefs keeps references and constraints from an earlier composition
    // from accumulating, so the two new references are the only ones laid out.
    parentScope.reset()
    val (titleRef, buttonRef) = parentScope.createRefs()
    // Keyed on indentOffset, so a new offset rebuilds the block.
    val titleModifier = remember(indentOffset) {
        ConstrainWidthBlock(
            indentOffset
        )
    }.let { with(parentScope) { Modifier.constrainAs(titleRef, it) } }
        .background(MaterialTheme.colorScheme.surfaceColorAtElevation(2.dp), MaterialTheme.shapes.medium)
        .padding(8.dp)
    Column(modifier = titleModifier) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The second line appears only when topOffset is non-null; an empty string still produces
        // an empty Text.
        if (topOffset != null) {
            Text(
                text = topOffset,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    // Keyed on titleRef, so the button's block is recreated whenever a new title reference is
    // produced. A change to verticalSpacing alone does not rebuild it.
    val buttonModifier = remember(titleRef) {
        ConstrainedAnchorsBlock(verticalSpacing, titleRef)
    }.let { with(parentScope) { Modifier.constrainAs(buttonRef, it) } }
    ChatTitleActionButton(
            onClick = onBackClick,
            modifier = buttonModifier
        )
    }
