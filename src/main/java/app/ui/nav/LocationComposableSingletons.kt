/*
 * Holds three ready-made composable lambdas for the location screen. One is a text label read from
 * a string resource, one is a close icon, and one is a back arrow that mirrors in right-to-left
 * layouts. Neither icon has a content description.
 */
package app.ui.nav

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

object LocationComposableSingletons {
    val labelLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.activity_location_label))
    }
    val homeIconLambda: @Composable () -> Unit = {
        val icon = androidx.compose.material.icons.Icons.Filled.Close
        Icon(icon, contentDescription = null)
    }
    val searchIconLambda: @Composable () -> Unit = {
        Icon(androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
