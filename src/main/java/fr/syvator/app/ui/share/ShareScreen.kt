/*
 * Lays out the share screen as a full-size Scaffold, with ShareActivityContent as its top bar and
 * ShareContentSlot as its body. The navigator, state and activity given to the constructor are
 * passed on to the body unchanged.
 */
package fr.syvator.app.ui.share

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

internal class ShareScreen(
    private val navigator: NavHostController,
    private val state: State<*>,
    private val activity: ShareActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier.fillMaxSize()
        val topBar: @Composable () -> Unit = {
            ShareActivityContent(activity)()
        }
        // The scaffold's padding is forwarded so the navigation content is inset by the space the
        // Scaffold reports.
        val content: @Composable (PaddingValues) -> Unit = { scaffoldPadding ->
            ShareContentSlot(navigator, state, activity)(scaffoldPadding)
        }
        Scaffold(
            modifier = modifier,
            topBar = topBar,
            content = content
        )
    }
}
