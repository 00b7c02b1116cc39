package app.search

import androidx.compose.runtime.Composable

/** Collapsing header built from [headerContent] and [bodyContent]. */
fun chipsHeaderContent(
    state: CollapsingHeaderState,
    headerContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit,
): @Composable () -> Unit = {
    CollapsingHeader(state = state, content = collapsingHeaderContent(headerContent, bodyContent))
}
