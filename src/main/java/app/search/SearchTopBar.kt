package app.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The search screens' top bar: an optional navigation icon, the [title] (the search field) taking
 * the remaining width, then the [actions]; the [content] follows below the bar, inside the same
 * surface raised by [elevation]. With [insetStatusBar] the bar clears the status bar.
 */
@Composable
fun SearchTopBar(
    title: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    modifier: Modifier,
    insetStatusBar: Boolean,
    navigationIcon: (@Composable () -> Unit)?,
    elevation: Dp,
    content: @Composable () -> Unit,
) {
    Surface(modifier = modifier, tonalElevation = elevation, color = MaterialTheme.colorScheme.surface) {
        Column(if (insetStatusBar) Modifier.statusBarsPadding() else Modifier) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                navigationIcon?.invoke()
                Row(Modifier.weight(1f)) { title() }
                actions()
            }
            content()
        }
    }
}
