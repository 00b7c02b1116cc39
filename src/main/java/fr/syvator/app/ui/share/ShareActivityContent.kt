package fr.syvator.app.ui.share

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import app.share.ShareComposables

/**
 * The share screen's top bar: the share title, and the close icon that leaves the screen without
 * sharing (the activity finishes with no result set, so the caller sees RESULT_CANCELED).
 */
internal class ShareActivityContent(private val activity: ShareActivity) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = ShareComposables.shareTitle,
            navigationIcon = {
                IconButton(onClick = activity::finish, content = ShareComposables.shareCreateIcon)
            },
        )
    }
}
