/*
 * Shared composable lambdas for paged lists: a loading item, the content of a load-next-page
 * button, and a preview icon. In an object, @JvmField makes each one a static field, so every
 * caller reuses the same lambda instance.
 */
package app.search

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowRight
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import common.LoadingIndicator
import fr.syvator.app.R

object PaginationComposables {
    @JvmField
    val LoadingItemContent: @Composable LazyItemScope.() -> Unit = {
                LoadingIndicator(0.0f)
    }

    /**
     * A row with the label followed by the arrow, centred vertically; the bare Modifier gives the
     * row no size or padding of its own.
     */
    @JvmField
    val LoadNextPageButton: @Composable RowScope.() -> Unit = {
                val modifier = Modifier
                Row(modifier, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.search_list_load_next_page_label),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge,
                )
                // The arrow follows the layout direction: the auto-mirrored ArrowRight flips itself
                // under a right-to-left layout.
                Icon(Icons.AutoMirrored.Filled.ArrowRight, null)
                }
    }

    /**
     * Shows only the Clear icon; the null content description leaves it without an accessibility
     * label.
     */
    @JvmField
    val LoadNextPageButtonPreview: @Composable () -> Unit = {
                Icon(Icons.Filled.Clear, null)
    }
}
