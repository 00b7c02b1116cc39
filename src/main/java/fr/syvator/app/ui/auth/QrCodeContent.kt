/*
 * Callable composable that shows the push confirmation dialog with the QR bitmap from imageState,
 * passing dismiss and scan handlers bound to the activity.
 */
package fr.syvator.app.ui.auth

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.auth.showPushConfirmDialog
import app.ui.form.ActionLambda
import app.ui.form.ValueProvider

class QrCodeContent(private val imageState: State<Bitmap?>, private val activity: DoubleAuthPnActivity) {
    @Composable
    operator fun invoke() {
        // Reading value here makes this composable recompose when the bitmap changes, and the
        // bitmap may be null.
        val codeBitmap = this.imageState.value
        showPushConfirmDialog(
            qrCode = codeBitmap,
            onDismiss = remember(this.activity) { ActionLambda(1, this.activity) },
            onQrCodeScanned = remember(this.activity) { ValueProvider(2, this.activity) }
        )
    }
}
