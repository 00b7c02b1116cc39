package contact

import androidx.compose.runtime.Composable

/** One tab of the contact home as ContactHomeFragment builds them: the tab and its page's content. */
class ContactHomeTabItem(
    val tab: ContactHomeTab,
    val content: @Composable () -> Unit,
)
