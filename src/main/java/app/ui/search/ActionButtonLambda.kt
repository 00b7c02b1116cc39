package app.ui.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Chat
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

// Icon button content, or an icon picked from the selected index
internal class ActionButtonLambda(
    private val caseIndex: Int,
    private val content: Any,
) : @Composable () -> Unit {
    /**
     * caseIndex 0 expects content to be a () -> Unit click handler; any other value expects a
     * androidx.compose.foundation.pager.PagerState. A wrong type throws ClassCastException.
     */
    @Composable
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                IconButton(content as () -> Unit, content = ComposableSingletons.closeIcon)
            }
            else -> {
                val j = (content as androidx.compose.foundation.pager.PagerState).currentPage
                // index 0 shows the chat icon, index 1 the add icon
                val icon = when (j) { 0 -> Icons.AutoMirrored.Outlined.Chat; 1 -> Icons.Outlined.Add; else -> null }
                // Any index other than 0 or 1 leaves the button content empty.
                if (icon != null) Icon(icon, null)
            }
        }
    }
}
