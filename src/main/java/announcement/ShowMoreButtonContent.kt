package announcement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.chan.form.ComposeUtils
import fr.syvator.app.R

/**
 * The RowScope receiver is never read.
 */
val ShowMoreButtonContent: @Composable RowScope.() -> Unit = {
    Text(ComposeUtils.getString(R.string.announcement_activity_show_more_button_label))
}
