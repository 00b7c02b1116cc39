/*
 * Draws the field's current invitation through InvitationItemView, or nothing while the value is
 * null. The remove button hands that invitation to actions.
 */
package app.videoconference

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.fieldPadding

class InvitationFieldContent(
    val field: InvitationField,
    val actions: (VcInvitationItem) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // remember keeps the same state object across recompositions.
        val valueState = remember { field.valueState }
        valueState.value?.let {
            InvitationItemView(
                invitation = it,
                enabled = true,
                modifier = Modifier.fieldPadding(),
                onRemove = actions
            )
        }
    }
}
