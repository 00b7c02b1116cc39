/*
 * Draws one part of a tab, chosen by mode. Mode 0 shows the label text picked by the tab type's
 * ordinal. Any other mode shows the tab argument as an icon with no content description.
 */
package app.ui.sharedfiles

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

internal class TabContent(private val mode: Int, private val tab: Any) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (mode) {
            0 -> {
                val type = (tab as DetailTabItem).type
                // Ordinals 0 to 3 map to information, files, invitations and history. For example,
                // ordinal 2 shows the invitations label, and any other ordinal throws.
                val text = when (type.ordinal) {
                    0 -> stringResource(R.string.shared_files_detail_information_tab)
                    1 -> stringResource(R.string.shared_files_detail_files_tab)
                    2 -> stringResource(R.string.shared_files_detail_invitations_tab)
                    3 -> stringResource(R.string.shared_files_detail_history_tab)
                    else -> throw NoWhenBranchMatchedException()
                }
                Text(text)
            }
            else -> {
                Icon(tab as Painter, null)
            }
        }
    }
}
