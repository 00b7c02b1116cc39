package app.ui.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Chat
import androidx.compose.material.icons.outlined.Add
import androidx.compose.runtime.Composer

// Icon button content, or an icon picked from the selected index
internal class ActionButtonLambda(
    private val caseIndex: Int,
    private val content: Any,
) : Function2<Composer, Int, Unit> {
    /**
     * caseIndex 0 expects content to be a () -> Unit click handler; any other value expects a
     * androidx.compose.foundation.pager.PagerState. A wrong type throws ClassCastException.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // Skips when nothing forces recomposition and the composer allows skipping.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    androidx.compose.material3.IconButton(
                        content as () -> Unit, null, false, null, SearchComposables.iconButtonContent, composer,
                        196608, 30
                    )
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val j = (content as androidx.compose.foundation.pager.PagerState).j()
                    // index 0 shows the chat icon, index 1 the add icon
                    val icon = when (j) { 0 -> Icons.AutoMirrored.Outlined.Chat; 1 -> Icons.Outlined.Add; else -> null }
                    // Any index other than 0 or 1 leaves the button content empty.
                    if (icon != null) androidx.compose.material3.IconKt.Icon(icon, null, null, 0L, composer, 0x30, 0xC)
                }
            }
        }
    }
}
