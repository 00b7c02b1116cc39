@file:JvmName("HeaderContent")

package app.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

/**
 * A titled header: the title over its subtitle (in [contentModifier]), in a column that takes the
 * focus requester and, while [enabled], hands [index] to [onClick] when clicked. [container] and
 * [modifier] both go on the column, the container's first. `HeaderLambda` restarts it.
 */
@Composable
fun Header(
    container: Modifier = Modifier,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    index: Int,
    title: String,
    subtitle: String,
    enabled: Boolean = true,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onClick: (Int) -> Unit,
) {
    Column(
        container.then(modifier).focusRequester(focusRequester).clickable(enabled = enabled) { onClick(index) },
    ) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(subtitle, contentModifier, style = MaterialTheme.typography.bodySmall)
    }
}
