package app.auth

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * Asks whether the sign-in that another device requests is the user's: the request's code image,
 * "it's not me" ([onDismiss]) or confirm ([onQrCodeScanned]).
 */
@Composable
fun showPushConfirmDialog(
    qrCode: Bitmap?,
    onDismiss: () -> Any?,
    onQrCodeScanned: () -> Any?,
) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        title = { Text(stringResource(R.string.auth_double_auth_push_notif_label)) },
        text = qrCode?.let { bitmap -> { Image(bitmap.asImageBitmap(), contentDescription = null) } },
        confirmButton = { TextButton(onClick = { onQrCodeScanned() }) { Text(stringResource(R.string.confirm)) } },
        dismissButton = { TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.double_auth_push_notif_its_not_me)) } },
    )
}
