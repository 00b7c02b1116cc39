package app.share

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons

object ShareComposables {

    /**
     * Each entry is created once and shared.
     */
    @JvmField
    val shareTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.share_activity_title))
    }

    /**
     * Built the same way as shareTitle.
     */
    @JvmField
    val shareCreateIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, null)
    }
}
