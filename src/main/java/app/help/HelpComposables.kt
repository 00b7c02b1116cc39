/*
 * Groups composable lambdas used by the help screens: the close and back icons for the top bar,
 * and the introductory text item at the head of the help list. Holding them as object properties
 * lets callers pass the same instances on every recomposition.
 */
package app.help

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import theme.ThemedText
import fr.syvator.app.R

internal object HelpComposables {
    /**
     * Close icon used by HelpPrivacyContent while the current route equals the start route. Its
     * null contentDescription gives the icon no accessibility label of its own.
     */
    val headerLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
        )
    }
    /**
     * Back arrow, auto-mirrored so it flips direction in right-to-left layouts. It is shown on any
     * route other than the start route.
     */
    val titleLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
        )
    }
    /**
     * Takes a LazyItemScope receiver so it can be passed directly as the content of a
     * LazyListScope.item.
     */
    val textItemLambda: @Composable LazyItemScope.() -> Unit = {
        ThemedText(
            text = stringResource(R.string.help_information_text),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
