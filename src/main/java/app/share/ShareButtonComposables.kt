/*
 * Holds one shared composable for a button row: an add icon followed by the label for creating
 * shared files.
 */
package app.share

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.Icons

object ShareButtonComposables {

    /**
     * It is built once as a field, so every caller reuses the same lambda, and the icon has no
     * content description.
     */
    @JvmField
    val filledButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Add, null)
        Text(stringResource(R.string.share_chat_select_create_shared_files))
    }
}
