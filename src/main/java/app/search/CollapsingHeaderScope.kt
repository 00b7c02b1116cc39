package app.search

import androidx.compose.ui.Modifier

/**
 * The scope of a collapsing header's content: a child marked with [collapsingContent] moves up as
 * the header collapses; the others stay pinned at the top.
 */
object CollapsingHeaderScope {
    fun Modifier.collapsingContent(): Modifier = this.then(ModifierNodeImpl())
}
