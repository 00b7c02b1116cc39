/*
 * Hosts the share flow's navigation inside the scaffold body, so the chat-select route and
 * whatever shareNavGraph registers are drawn there. The navigator, state and activity given to the
 * constructor are passed straight through to the graph builder.
 */
package fr.syvator.app.ui.share

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

internal class ShareContentSlot(
    private val navigator: NavHostController,
    private val state: State<*>,
    private val activity: ShareActivity
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        paddingValues: PaddingValues
    ) {
        // The chat-select route is the start destination, so it is shown first when the host has
        // no back stack yet.
        val items = ShareDestination.ChatSelect.route
        // Padding is applied after fillMaxSize, so the host fills the screen but its content is
        // inset by the Scaffold's padding.
        val modifier = Modifier.fillMaxSize().padding(paddingValues)
        val scope: NavGraphBuilder.() -> Unit = {
            shareNavGraph(navigator, state, activity)
        }
        NavHost(
            navigator,
            items,
            modifier,
            builder = scope
        )
    }

}
