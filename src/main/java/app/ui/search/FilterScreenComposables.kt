/*
 * Holds the filter screen's title, icon and label lambdas as object properties, so each lambda is
 * created once and shared by every caller.
 */
package app.ui.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.R
import app.chan.form.ComposeUtils

// Composable lambda singletons used by the filter screen
internal object FilterScreenComposables {

    val filterTitleLambda: @Composable () -> Unit = {
        Text(ComposeUtils.getString2(R.string.filter_activity_title))
    }

    /**
     * The content description is a fixed literal, not a string resource.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, "Close this window")
    }

    /**
     * Draws the same text as filterTitleLambda, since both read the filter title resource.
     */
    val titleTextLambda: @Composable () -> Unit = {
        Text(ComposeUtils.getString2(R.string.filter_activity_title))
    }

    val backIconLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back to previous screen")
    }

    /**
     * The RowScope receiver lets this lambda be passed as button row content. The label is read
     * from resources on each composition.
     */
    val clearButtonLambda: @Composable RowScope.() -> Unit = {
        Text(ComposeUtils.getString2(R.string.filter_sort_screen_clear_button_label))
    }

    /**
     * Like the clear button, with the apply label read from resources.
     */
    val applyButtonLambda: @Composable RowScope.() -> Unit = {
        Text(ComposeUtils.getString2(R.string.filter_sort_screen_apply_button_label))
    }

    /**
     * A null content description marks the icon as decorative.
     */
    val checkCircleLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.CheckCircle, null)
    }
}
