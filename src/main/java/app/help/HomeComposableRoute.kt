/*
 * Renders the help home destination as a scrolling list. Its padding and item spacing come from
 * the theme's LocalDimensions, and HelpLazyColumnContent supplies the items.
 */
package app.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavHostController
import theme.LocalDimensions

@Composable
internal fun HomeComposableRoute(
    navController: NavHostController,
    uriHandler: UriHandler,
    homeUrl: String,
) {
    // The list state is created here and handed to LazyColumn, so the scroll position belongs to
    // this route's composition.
    val lazyListState = rememberLazyListState()
    LazyColumn(
        state = lazyListState,
        contentPadding = PaddingValues(LocalDimensions.current.contentPadding),
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.itemSpacing),
        content = remember(navController, uriHandler, homeUrl) {
            // The content builder is recreated only when the controller, handler or URL changes,
            // so ordinary recompositions reuse the same instance.
            HelpLazyColumnContent(navController, uriHandler, homeUrl)
        },
    )
}
