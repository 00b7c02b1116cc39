package announcement

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.chan.form.ComposeUtils
import fr.syvator.app.R

// Draws the title text.
val AppBarTitleContent: @Composable () -> Unit = {
    Text(ComposeUtils.getString(R.string.announcement_activity_title))
}
