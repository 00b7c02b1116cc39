/*
 * Holds the chan creation top bar's pieces as composable lambdas, created once with the object and
 * invoked only inside composition.
 */
package app.fennetix

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** The chan creation screen's top bar pieces: its title and its close and back icons. */
object FenneTixComposables {
    val titleContent: @Composable () -> Unit = { Text(stringResource(R.string.new_chan_activity_title)) }

    /**
     * Passes no content description, so accessibility services read no label for the close icon,
     * unlike the back icon below.
     */
    val closeButtonContent: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = null) }

    val backButtonContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
    }
}
