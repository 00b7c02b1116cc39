/*
 * Holds the archive button's label as a RowScope lambda that fits a Material button's content
 * slot.
 */
package app.exchange

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * Archive button content setup.
 */
internal object ArchiveButtons {

    /**
     * Kept as one val, so every caller passes the same lambda instance.
     */
    val archiveButtonContent: @Composable RowScope.() -> Unit = {
        ArchiveButtonContent()
    }

    object ArchiveButtonContent {
        @Composable
        operator fun invoke() {
            Text(stringResource(R.string.exchange_details_archive_button_label))
        }
    }
}
