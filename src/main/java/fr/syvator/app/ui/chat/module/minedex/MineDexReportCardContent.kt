/*
 * Turns the card's expanded flag into an animated horizontal offset and renders the report item
 * content under a given content color.
 */
package fr.syvator.app.ui.chat.module.minedex

import fr.syvator.app.ui.chat.module.minedex.MineDexUiState.MineDexReportItem
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.BaseAttachment
import androidx.compose.material3.CardColors

@Composable
internal fun ColumnScope.MineDexReportCardContent(
    cardWidth: Color,
    expanded: MutableState<Boolean>,
    item: MineDexReportItem,
    onEdit: (MineDexAction) -> Unit,
    style: CardColors,
    onAttachmentClick: (BaseAttachment) -> Unit,
) {
    // Expanding slides the content 54 dp left over 150 ms and collapsing slides it back,
    // uncovering or hiding the delete layer behind it.
    val offset = animateDpAsState(
        targetValue = if (expanded.value) (-54).dp else 0.dp,
        animationSpec = tween(150),
        label = "abc",
    )

    // cardWidth, a Color, becomes the default tint for the text and icon drawn inside.
    CompositionLocalProvider(LocalContentColor provides cardWidth) {
        // The State itself is passed rather than its value, so the child reads it only when
        // placing the card.
        MineDexReportItemContent(
            item = item,
            onEdit = onEdit,
            doctorState = offset,
            style = style,
            expanded = expanded,
            onAttachmentClick = onAttachmentClick,
        )
    }
}
