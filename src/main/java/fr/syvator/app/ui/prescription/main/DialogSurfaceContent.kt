/*
 * Wraps the sign-or-generate dialog body in a Material surface that sizes itself to its content,
 * with the large shape and the standard alert-dialog tonal elevation. It passes the dialog state
 * and the fragment straight through, so the body can close the dialog by clearing that state.
 */
package fr.syvator.app.ui.prescription.main

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
fun DialogSurfaceContent(dialogState: MutableState<SignOrGenerateDialog.Value?>, fragment: PrescriptionFragment) {
    Surface(
        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
        shape = MaterialTheme.shapes.large,
        tonalElevation = AlertDialogDefaults.TonalElevation,
        content = { SignOrGenerateDialogContent(dialogState, fragment) }
    )
}
