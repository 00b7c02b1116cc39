/*
 * Holds reusable composable lambdas that show localized labels for the chat input bar and its
 * buttons, so callers can pass them as slot content instead of writing the Text inline.
 */
package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

object ChatInputComposables {
    val ObservationLabelComposable: @Composable () -> Unit = {
        Text(text= stringResource(R.string.chat_screen_observation_input_bar_label),modifier= Modifier.padding(4.dp))
    }

// Label composables.
    val CancelButtonLabelComposable: @Composable RowScope.() -> Unit = {
        Text(text= stringResource(R.string.cancel))
    }
    /**
     * The RowScope receiver matches the content slot of Material 3 buttons, so this lambda and the
     * cancel label can be passed straight in as button content.
     */
    val ContinueButtonLabelComposable: @Composable RowScope.() -> Unit = {
        Text(text= stringResource(R.string.button_continue_label))
    }
    /**
     * Has the same 4 dp padding as the observation label and shows the disabled-input string
     * resource.
     */
    val DisabledInputLabelComposable: @Composable () -> Unit = {
        Text(text= stringResource(R.string.chat_screen_disabled_input_bar_label),modifier= Modifier.padding(4.dp))
    }
}
