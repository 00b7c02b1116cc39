package app.flow

import android.Manifest
import android.content.DialogInterface
import android.os.Build
import app.hilt.base.ModalActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import fr.syvator.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Requests the permission to write to external storage.
 *
 * On Android 6.0 (M) or higher, when [ActivityCompat.shouldShowRequestPermissionRationale] returns true for the permission,
 * a dialog explaining why the permission is needed is shown first, and confirming it launches the
 * permission request. Otherwise the permission request is launched directly.
 *
 * @param activity The activity from which the request for permission is made.
 * @param permissionLauncher The launcher used to request the permission.
 */
fun requestStoragePermission(activity: ModalActivity, permissionLauncher: ActivityResultLauncher<String>) {
    // Below Android 6.0 (M), or when no rationale is due, the request is launched at once and no
    // dialog is shown.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

        MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Material3).apply {
            setTitle(R.string.write_external_storage_ask_permission_title)
            setMessage(R.string.write_external_storage_ask_permission_description)
            setPositiveButton(
                R.string.on_boarding_rationale_yes
            ) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
                // Only the positive button launches the request; the negative button just closes
                // the dialog, so no permission prompt follows.
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            setNegativeButton(
                R.string.on_boarding_rationale_no
            ) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }
        }.create().show()
    } else {
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
