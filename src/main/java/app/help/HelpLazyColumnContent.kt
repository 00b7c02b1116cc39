/*
 * Builds the help home list as a LazyListScope function, always in the same order: information
 * text, then the bug-report, privacy and FAQ cards.
 */
package app.help

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavHostController

/**
 * Implementing the function type lets HomeComposableRoute pass an instance straight to
 * LazyColumn's content parameter.
 */
internal class HelpLazyColumnContent(
    private val navController: NavHostController,
    private val uriHandler: UriHandler,
    private val homeUrl: String,
) :
    (LazyListScope) -> Unit {

    /**
     * No item keys are given, so each item is identified by its position in this order.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(
            content = HelpComposables.textItemLambda,
        )
        lazyListScope.item(
            content = { BugReportButtonItem(navController) },
        )
        lazyListScope.item(
            content = { RgpdButtonItem(navController) },
        )
        lazyListScope.item(
            content = { FaqButtonItem(uriHandler, homeUrl) },
        )
    }
}
