package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

/**
 * The shared-files list's scaffold (SharedFilesScreenContent): [topBar] above, [content] given the
 * inner padding.
 */
@Composable
internal fun SharedFilesScaffold(
    topBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(topBar = topBar, content = content)
}
