package app.ui.attachment;

public final class CameraPermissionHandler implements kotlin.jvm.functions.Function0 {
    public final com.google.accompanist.permissions.PermissionState permissionRequest;
    public final kotlin.jvm.functions.Function0 onGranted;
    public final kotlin.jvm.functions.Function1 onRationale;
    public final androidx.compose.runtime.MutableState requested;

    public CameraPermissionHandler(com.google.accompanist.permissions.PermissionState permissionRequest, kotlin.jvm.functions.Function0 onGranted, kotlin.jvm.functions.Function1 onRationale, androidx.compose.runtime.MutableState requested) {
        this.permissionRequest = permissionRequest;
        this.onGranted = onGranted;
        this.onRationale = onRationale;
        this.requested = requested;
    }

    /**
     * When com.google.accompanist.permissions.PermissionsUtilKt.isGranted holds for the status, only onGranted runs and requested is left unchanged.
     * Both other paths set requested to true.
     */
    @Override
    public final Object invoke() {
        com.google.accompanist.permissions.PermissionState permissionRequest = this.permissionRequest;
        if (com.google.accompanist.permissions.PermissionsUtilKt.isGranted(permissionRequest.getStatus())) {
            this.onGranted.invoke();
        } else if (com.google.accompanist.permissions.PermissionsUtilKt.getShouldShowRationale(permissionRequest.getStatus())) {
            // When com.google.accompanist.permissions.PermissionsUtilKt.getShouldShowRationale holds, onRationale gets the camera permission string instead of a new
            // request.
            this.onRationale.invoke("android.permission.CAMERA");
            this.requested.setValue(Boolean.TRUE);
        } else {
            permissionRequest.launchPermissionRequest();
            this.requested.setValue(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
