package composables

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FormScreen

/** Slots of the invitation screen. */
object InvitationFormSlots {
    /** The form that LocalForm provides, field after field. */
    val formContent: @Composable () -> Unit = { FormScreen() }
}
