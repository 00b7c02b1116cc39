/*
 * Builds the attachment picker UI in Compose: a row of tappable icon-and-label tiles, one for each
 * non-null callback, plus a dialog that explains why a permission is needed. PictureModalContent
 * renders AttachmentActionButton tiles. The two camera tiles check the camera permission first.
 * They then either hand the permission to showRationaleAlert or launch the system request,
 * remembering which action started it. LaunchedEffect blocks keyed on permission status run that
 * remembered action once the status turns granted. PermissionRationaleAlert picks its message from
 * the permission string and routes OK through AppSettingsAction.
 */
@file:JvmName("AttachmentBottomSheetKt")

package app.ui.attachment

import android.Manifest
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import fr.syvator.app.R

/**
 * Draws one tile in this modifier order: white rounded background, then click handling, then 16dp
 * inner padding, so the padded area is inside the click target. The Int RoundedCornerShape
 * overload takes a percent of the shorter side, so a 100dp by 80dp tile gets 6.4dp corners.
 */
@Composable
fun AttachmentActionButton(
    @DrawableRes drawable: Int,
    @StringRes stringRes: Int,
    modifier: Modifier,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(8))
            .clickable { onClick() }
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No content description is set, so screen readers rely on the Text label below. The tint
        // is the ambient content color at 70% alpha.
        Icon(
            painter = painterResource(drawable),
            contentDescription = null,
            tint = LocalContentColor.current.copy(alpha = 0.7f)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(stringRes),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Medium)
        )
    }
}

@Composable
fun PermissionRationaleAlert(
    permission: String?,
    confirmAction: () -> Unit
) {
    val context = LocalContext.current
    // Matching is exact string equality on the Manifest constants. A null or any other permission
    // string falls to the generic message.
    val rationalText = when (permission) {
        Manifest.permission.READ_EXTERNAL_STORAGE -> stringResource(R.string.permission_storage_required_text)
        Manifest.permission.CAMERA -> stringResource(R.string.permission_camera_required_text)
        Manifest.permission.RECORD_AUDIO -> stringResource(R.string.permission_audio_required_text)
        else -> stringResource(R.string.permission_some_are_required_text)
    }
    // Dismissing the dialog and pressing Cancel both call confirmAction directly. Only OK passes
    // through AppSettingsAction along with the context.
    AlertDialog(
        onDismissRequest = confirmAction,
        confirmButton = {
            TextButton(onClick = AppSettingsAction(0, context, confirmAction)) {
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = confirmAction) { Text(stringResource(android.R.string.cancel)) }
        },
        text = { Text(rationalText) }
    )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PictureModalContent(
    onTakePicture: (() -> Unit)?,
    onCaptureVideo: (() -> Unit)?,
    onPickImage: (() -> Unit)?,
    onPickFile: (() -> Unit)?,
    showRationaleAlert: (String?) -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The permission status updates after the system dialog returns, which recomposes this row
        // and re-runs the effects keyed on it below.
        val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
        val storagePermissionState = rememberPermissionState(Manifest.permission.READ_EXTERNAL_STORAGE)

        // Set once a permission request was launched, so the action runs as soon as the permission is granted
        val takePictureGrantedState = remember { mutableStateOf(false) }
        val captureVideoGrantedState = remember { mutableStateOf(false) }
        val pickFileGrantedState = remember { mutableStateOf(false) }

        // Both camera effects share the same key, so any camera status change runs both, and the
        // flags decide which one fires. On first composition the flags are still false, so nothing
        // is invoked then.
        LaunchedEffect(cameraPermissionState.status) {
            if (takePictureGrantedState.value && cameraPermissionState.status.isGranted) {
                onTakePicture?.invoke()
            }
        }
        LaunchedEffect(cameraPermissionState.status) {
            if (captureVideoGrantedState.value && cameraPermissionState.status.isGranted) {
                onCaptureVideo?.invoke()
            }
        }
        LaunchedEffect(storagePermissionState.status) {
            if (pickFileGrantedState.value && storagePermissionState.status.isGranted) {
                onPickFile?.invoke()
            }
        }

        // Each present tile gets weight 1f, so the row width is split evenly among the non-null
        // callbacks. With three present, each tile takes one third.
        onTakePicture?.let {
            AttachmentActionButton(
                R.drawable.pl_icon_camera3,
                R.string.chat_take_picture_action,
                Modifier.weight(1f),
                onClick = {
                    if (!cameraPermissionState.status.isGranted)
                        if (cameraPermissionState.status.shouldShowRationale) {
                            // After an earlier denial the request is not launched. The caller only
                            // receives the permission string so it can show a rationale, and this
                            // tap does nothing else.
                            showRationaleAlert(Manifest.permission.CAMERA)
                        } else {
                            // Marks picture as the pending action and clears video, so a grant
                            // that follows triggers only onTakePicture.
                            takePictureGrantedState.value = true
                            captureVideoGrantedState.value = false
                            cameraPermissionState.launchPermissionRequest()
                        }
                    else onTakePicture.invoke()
                }
            )
        }
        onCaptureVideo?.let {
            AttachmentActionButton(
                R.drawable.pl_icon_camera,
                R.string.chat_capture_video_action,
                Modifier.weight(1f),
                onClick = {
                    if (!cameraPermissionState.status.isGranted)
                        if (cameraPermissionState.status.shouldShowRationale) {
                            showRationaleAlert(Manifest.permission.CAMERA)
                        } else {
                            // Mirror of the picture tile: video becomes the only pending camera
                            // action.
                            captureVideoGrantedState.value = true
                            takePictureGrantedState.value = false
                            cameraPermissionState.launchPermissionRequest()
                        }
                    else onCaptureVideo.invoke()

                }
            )
        }
        // Image and file picking call straight through, with no permission check in this row.
        onPickImage?.let {
            AttachmentActionButton(
                R.drawable.pl_icon_file_picture,
                R.string.chat_pick_image_action,
                Modifier.weight(1f),
                onClick = {
                    onPickImage.invoke()
                }
            )
        }

        onPickFile?.let {
            AttachmentActionButton(
                R.drawable.pl_icon_paperclip,
                R.string.pick_file,
                Modifier.weight(1f),
                onClick = {
                    onPickFile.invoke()
                }
            )
        }
    }
}
