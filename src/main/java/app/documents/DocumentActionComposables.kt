/*
 * Provides shared composable lambdas: a close icon and three action button bodies for open, share
 * and download. Each button body places an outlined icon, an 8 dp gap and a localized label one
 * after another.
 */
package app.documents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.filled.Close

object DocumentActionComposables {
    val iconContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
    }
    /**
     * The RowScope receiver means this lambda is used as content inside a Row, such as a button
     * content slot, so its icon, spacer and label are laid out horizontally.
     */
    val openInNewButton: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Outlined.OpenInNew, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.document_open))
    }

    /**
     * This follows the same icon, 8 dp spacer and label layout as the open button; only the icon
     * and the string resource differ.
     */
    val shareButton: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Outlined.Share, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.document_share))
    }
    /**
     * This uses the same layout again, with the download icon and label.
     */
    val downloadButton: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Outlined.Download, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.document_download))
    }
}
