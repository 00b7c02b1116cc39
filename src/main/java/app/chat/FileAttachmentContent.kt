/*
 * Lays out a file attachment inside an outer constraint layout, with the attachment action placed
 * under the row and aligned to its start. On each composition the caller's tracker state is
 * written and the scope is reset, so the references are rebuilt from scratch. textOffset is used
 * twice: it pushes the row down from the parent top and lifts the extension text by the same
 * amount. The 72dp box stacks the extension text over the file icon.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.InsertDriveFile
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import fr.syvator.app.ui.chat.FileAttachmentAction

/**
 * Content of the constraint layout showing a file attachment: a file icon with the
 * upper-cased extension, the file label, and the attachment action below it.
 */
@Composable
fun FileAttachmentContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    onClick: () -> Unit,
    textOffset: Dp,
    label: String,
    id: String,
    cornerRadius: Dp,
) {
    // Makes the measure policy re-read the content in the same pass.
    contentTracker.value = Unit
    // Clears the references made in the previous composition, so createRefs below hands out the
    // same two references in the same order.
    scope.reset()
    with(scope) {
        val (content, action) = createRefs()
        Row(
            modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(parent.top, margin = textOffset)
                    start.linkTo(parent.start)
                }
                .background(
                    MaterialTheme.colorScheme.surfaceColorAtElevation(2.dp),
                    MaterialTheme.shapes.medium,
                ),
        ) {
            Box(modifier = Modifier.size(72.dp)) {
                Icon(
                    Icons.AutoMirrored.Filled.InsertDriveFile,
                    null,
                    Modifier.size(72.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
                Text(
                    text = id.uppercase(),
                    modifier = Modifier.align(Alignment.BottomCenter).offset(0.dp, -textOffset),
                    style = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.onPrimary),
                )
            }
            Text(
                text = label,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        FileAttachmentAction(
            modifier = Modifier.constrainAs(action) {
                // The action sits cornerRadius below the row's bottom edge and is anchored to the
                // row rather than the parent, so it moves with the row when textOffset changes.
                top.linkTo(content.bottom, margin = cornerRadius)
                start.linkTo(content.start)
            },
            onClick = onClick,
        )
    }
}
