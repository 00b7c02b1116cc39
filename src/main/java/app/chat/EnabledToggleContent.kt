/*
 * Reads the field's enabled state and passes its current value, with the field's fragment and
 * state, to MessageActions.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class EnabledToggleContent(
    private val field: EditButtonsField,
) {

    @Composable
    operator fun invoke() {
        val enabled = remember { field.isEnabledState }

        MessageActions(
            enabled.value,
            field.fragment,
            field.state,
        )
    }
}
