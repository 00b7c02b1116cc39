package app.ui.attachment;

public final class CameraPermissionHandler implements kotlin.jvm.functions.Function0 {
    public final t9.c_2 permissionRequest;
    public final kotlin.jvm.functions.Function0 onGranted;
    public final kotlin.jvm.functions.Function1 onRationale;
    public final androidx.compose.runtime.MutableState requested;

    public CameraPermissionHandler(t9.c_2 permissionRequest, kotlin.jvm.functions.Function0 onGranted, kotlin.jvm.functions.Function1 onRationale, androidx.compose.runtime.MutableState requested) {
        this.permissionRequest = permissionRequest;
        this.onGranted = onGranted;
        this.onRationale = onRationale;
        this.requested = requested;
    }

    /**
     * When t9.h_2.c holds for the status, only onGranted runs and requested is left unchanged.
     * Both other paths set requested to true.
     */
    @Override
    public final Object c() {
        t9.c_2 permissionRequest = this.permissionRequest;
        if (t9.h_2.c(permissionRequest.getStatus())) {
            this.onGranted.c();
        } else if (t9.h_2.b(permissionRequest.getStatus())) {
            // When t9.h_2.b holds, onRationale gets the camera permission string instead of a new
            // request.
            this.onRationale.invoke("android.permission.CAMERA");
            this.requested.setValue(Boolean.TRUE);
        } else {
            permissionRequest.a();
            this.requested.setValue(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
