/*
 * Draws the action bar for a SubmitButtonField, passing it the field's enabled flag and both of
 * its callbacks.
 */
package app.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

internal class SubmitButtonContent(
    private val field: SubmitButtonField
) {
    @Composable
    operator fun invoke() {
        // With no keys, remember keeps the object from the first composition, so a later
        // replacement of field.isEnabledState is not picked up here.
        val isEnabled by remember { field.isEnabledState }
        ContactActionBar.render(isEnabled, field.backAction, field.submitAction)
    }
}
