package app.ui.attachment;

public final class CameraPermissionHandler implements el.a_2 {
    public final t9.c_2 permissionRequest;
    public final el.a_2 onGranted;
    public final el.l_2 onRationale;
    public final c1.p1_2 requested;

    public CameraPermissionHandler(t9.c_2 permissionRequest, el.a_2 onGranted, el.l_2 onRationale, c1.p1_2 requested) {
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
        return qk.f0_2.a;
    }
}
