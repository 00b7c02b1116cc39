/*
 * Draws a back-arrow button whose click builds a SeriesModalDeferredAction for the activity and
 * runs it.
 */
package fr.syvator.app.ui.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.prescription3.SeriesModalDeferredAction

class SelectableSearchTopBar(
    val activity: SelectableSearchActivity
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        // The lambda is remembered per activity, but each click still creates and invokes a new
        // action object.
        IconButton(
            onClick = remember(activity) {
                { SeriesModalDeferredAction(1, activity)() }
            },
            content = {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        )
    }
}
