package dialog

import androidx.compose.runtime.Composable

/**
 * Asks to confirm an action on the survey titled [title], while [visible]. Confirming calls
 * [onConfirm]; cancelling, back or a tap outside calls [onDismiss].
 */
@Composable
fun PatientSurveyDialog(
    visible: Boolean,
    title: String?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    if (visible) {
        ConfirmationDialog(destructive = true, text = title, onConfirm = onConfirm, onDismiss = onDismiss)
    }
}
