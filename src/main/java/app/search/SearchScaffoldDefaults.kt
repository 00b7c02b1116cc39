package app.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * SearchScaffold with only its content, as ExchangeHomeRoot calls it: no snackbar, no FAB (the FAB
 * slot's default end position), the scaffold's padding handed to the content.
 */
@Composable
fun SearchScaffold(content: @Composable (PaddingValues) -> Unit) {
    SearchScaffold(Modifier, {}, {}, 2, content)
}

/**
 * SearchScaffold with a bar of events above the content, as the chemo home's FormDestination calls
 * it with its snackbar host: [topBar] in the snackbar slot, no FAB, the scaffold's padding handed
 * to the content.
 */
@Composable
fun SearchScaffold(content: @Composable (PaddingValues) -> Unit, topBar: @Composable () -> Unit) {
    SearchScaffold(Modifier, topBar, {}, 2, content)
}

/**
 * SearchScaffold with a snackbar and its content kept inside [contentWindowInsets], as the
 * conference details' ScaffoldContent calls it: no FAB, the scaffold's padding handed to the
 * content.
 */
@Composable
fun SearchScaffold(
    modifier: Modifier,
    snackbar: @Composable () -> Unit,
    contentWindowInsets: androidx.compose.foundation.layout.WindowInsets,
    content: @Composable (PaddingValues) -> Unit,
) {
    SearchScaffold.Scaffold(modifier = modifier, snackbarContent = snackbar, insets = contentWindowInsets, mainContent = content)
}

/**
 * SearchScaffold with a header slot, as the chemo planning screen calls it: [headerSpec] is shown
 * in the snackbar slot, no FAB, and the scaffold's padding is the receiver of [content].
 */
@Composable
fun SearchScaffold(
    modifier: Modifier = Modifier,
    headerSpec: @Composable () -> Unit,
    content: @Composable PaddingValues.() -> Unit,
) {
    SearchScaffold(modifier, headerSpec, {}, 2) { it.content() }
}
