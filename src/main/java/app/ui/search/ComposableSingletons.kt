/*
 * Holds three composable lambdas that are created once and reused: a close icon and the labels for
 * the clear and apply buttons. The labels are read through localizedString from string resources
 * each time they are composed.
 */
package app.ui.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import fr.syvator.app.R

import strings.localizedString

object ComposableSingletons {

    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close this window"
        )
    }

    /**
     * The RowScope receiver lets this lambda go straight into a Material3 button's content slot.
     */
    val clearButton: @Composable RowScope.() -> Unit = {
        Text(
            text = 
                localizedString(
                    R.string.filter_sort_screen_clear_button_label
                )
        )
    }

    val applyButton: @Composable RowScope.() -> Unit = {
        Text(
            text = 
                localizedString(
                    R.string.filter_sort_screen_apply_button_label
                )
        )
    }

}
