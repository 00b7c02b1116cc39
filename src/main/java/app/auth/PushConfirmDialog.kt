package app.auth

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asImageBitmap
import app.ui.auth.DoubleAuthComposables

/**
 * Asks whether the sign-in that another device requests is the user's: the request's code image,
 * "it's not me" ([onDismiss]) or confirm ([onQrCodeScanned]); title and labels are DoubleAuthComposables'.
 */
@Composable
fun showPushConfirmDialog(
    qrCode: Bitmap?,
    onDismiss: () -> Any?,
    onQrCodeScanned: () -> Any?,
) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        title = DoubleAuthComposables.DoubleAuthTitleContent,
        text = qrCode?.let { bitmap -> { Image(bitmap.asImageBitmap(), contentDescription = null) } },
        confirmButton = { TextButton(onClick = { onQrCodeScanned() }, content = DoubleAuthComposables.ConfirmContent) },
        dismissButton = { TextButton(onClick = { onDismiss() }, content = DoubleAuthComposables.ItsNotMeContent) },
    )
}
