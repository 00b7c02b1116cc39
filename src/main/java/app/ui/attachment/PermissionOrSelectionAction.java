package app.ui.attachment;

import fr.syvator.app.ui.share.ShareChatSelectViewModel;

/**
 * The constructor arguments change type with kind. Kind 0 follows the CameraPermissionHandler
 * flow; any other kind compares two ShareChatSelectKind values.
 */
public final class PermissionOrSelectionAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object permissionRequest;
    public final Object target;
    public final kotlin.jvm.functions.Function1 launcher;
    public final androidx.compose.runtime.MutableState state;

    /**
     * kind comes last in the argument list. obj is stored as permissionRequest and obj2 as target.
     */
    public PermissionOrSelectionAction(Object obj, Object obj2, kotlin.jvm.functions.Function1 launcher, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.permissionRequest = obj;
        this.target = obj2;
        this.launcher = launcher;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                com.google.accompanist.permissions.PermissionState permissionRequest = (com.google.accompanist.permissions.PermissionState) this.permissionRequest;
                if (com.google.accompanist.permissions.PermissionsUtilKt.isGranted(permissionRequest.getStatus())) {
                    ((kotlin.jvm.functions.Function0) this.target).c();
                } else if (com.google.accompanist.permissions.PermissionsUtilKt.getShouldShowRationale(permissionRequest.getStatus())) {
                    launcher.invoke("android.permission.CAMERA");
                    state.setValue(Boolean.TRUE);
                } else {
                    permissionRequest.a();
                    state.setValue(Boolean.TRUE);
                }
                return kotlin.Unit.INSTANCE;
            default:
                ShareChatSelectViewModel.ShareChatSelectState.ShareChatSelectKind shareChatSelectKind = (ShareChatSelectViewModel.ShareChatSelectState.ShareChatSelectKind) this.permissionRequest;
                ShareChatSelectViewModel.ShareChatSelectState.ShareChatSelectKind shareChatSelectKind2 = (ShareChatSelectViewModel.ShareChatSelectState.ShareChatSelectKind) this.target;
                // Choosing the kind already selected does nothing. A different kind goes to
                // launcher, and state is reset to androidx.compose.ui.text.input.TextFieldValue(7, 0L, null).
                if (shareChatSelectKind != shareChatSelectKind2) {
                    launcher.invoke(shareChatSelectKind2);
                    state.setValue(new androidx.compose.ui.text.input.TextFieldValue(7, 0L, null));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
