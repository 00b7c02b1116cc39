package pelbevan.ui

import androidx.compose.runtime.Composable
import app.search.navigationTitleBar

/**
 * The app's navigation bar under the names OutlinedCardContent passes: [text] as its title,
 * [onClick] as its action (see [navigationTitleBar]).
 */
@Composable
internal fun NavigationTitleBar(text: String, onClick: () -> Unit) {
    navigationTitleBar(navigationTitle = text, navigationAction = onClick)
}
