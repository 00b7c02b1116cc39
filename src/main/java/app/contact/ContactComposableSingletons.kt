/*
 * Holds fixed composable lambdas for the add-contact screens: three form screens padded for the
 * navigation bar, button labels, an empty-list message and icons. Each val is built once when the
 * object is first used, so every caller passing one as a content slot gets the same lambda
 * instance. Receivers differ by slot: plain lambdas fit icon or text slots, RowScope ones fit
 * Button content, and the LazyItemScope one fits a lazy list item.
 */
package app.contact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import app.chan.form.ComposeUtils
import io.github.brarotro.kotoseform.compose.FormScreen

object ContactComposableSingletons {
    //region FormScreen

    val Lambda1: @Composable() () -> Unit = @Composable {
        // Padding taken from the navigation bar insets keeps the form's last rows from being drawn
        // under the system navigation bar.
        FormScreen(
            contentPadding = WindowInsets.navigationBars.asPaddingValues(),
        )
    }

    /**
     * Same body as Lambda1 but a separate instance, so each call site keeps its own field.
     */
    val Lambda2: @Composable() () -> Unit = @Composable {
        FormScreen(
            contentPadding = WindowInsets.navigationBars.asPaddingValues(),
        )
    }

    /**
     * Also identical to Lambda1 and Lambda2.
     */
    val Lambda3: @Composable() () -> Unit = @Composable {
        FormScreen(
            contentPadding = WindowInsets.navigationBars.asPaddingValues(),
        )
    }

    //endregion


    val Lambda5: @Composable() () -> Unit = @Composable {
        // Label text looked up through ComposeUtils rather than stringResource.
        Text(
            ComposeUtils.getString(R.string.contact_add_screen_search_chan),
        )
    }

    /**
     * contentDescription is null, so accessibility services get no label for this arrow.
     */
    val Lambda6: @Composable() () -> Unit = @Composable {
        Icon(
            androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
        )
    }

    /**
     * The LazyItemScope receiver lets this be passed straight to a lazy list's item slot, shown
     * when there is nothing to list.
     */
    val Lambda7: @Composable() LazyItemScope.() -> Unit = @Composable {
        // Full width plus centred alignment keeps the italic message in the middle of the list.
        Text(
            ComposeUtils.getString(R.string.contact_add_screen_no_chan_available),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            fontStyle = FontStyle.Italic,
            textAlign = TextAlign.Center,
        )
    }

    /** The back button's arrow (`ContactEmptyContent`): [Lambda6]. */
    val iconButtonContent: @Composable() () -> Unit get() = Lambda6

    //region Skip configuration Step

    val Lambda8: @Composable() RowScope.() -> Unit = @Composable {
        // The RowScope receiver matches a Button's content parameter.
        Text(
            ComposeUtils.getString(R.string.contact_add_screen_skip_configuration_step),
        )
    }

    //endregion

    val Lambda9: @Composable() RowScope.() -> Unit = @Composable {
        // Also a RowScope button label, reading the shared add string.
        Text(
            ComposeUtils.getString(R.string.add),
        )
    }

    /**
     * Tinted with the theme's error colour, so the clear icon reads as a destructive action.
     */
    val Lambda10: @Composable() () -> Unit = @Composable {
        Icon(
            androidx.compose.material.icons.Icons.Filled.Clear,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error,
        )
    }
}
