package app.ui.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A picked search result as a form field shows it: the result's [Representation] (a tap runs [onClick], a long
 * press [onCtrlClick]; a disabled item is drawn dimmed and takes neither), then [additionalContent] below it,
 * under the same [modifier].
 */
@Composable
fun SelectableSearchItem(
    modifier: Modifier,
    color: Color,
    item: SearchResultItem<*>,
    enabled: Boolean,
    additionalContent: (@Composable ColumnScope.() -> Unit)?,
    onClick: (() -> Unit)?,
    onCtrlClick: (() -> Unit)?,
) {
    Column {
        Representation(
            modifier = modifier,
            color = color,
            entry = item,
            selected = enabled,
            onClick = { if (enabled) onClick?.invoke() },
            onLongClick = onCtrlClick?.takeIf { enabled },
        )
        if (additionalContent != null) {
            Column(modifier = modifier, content = additionalContent)
        }
    }
}
