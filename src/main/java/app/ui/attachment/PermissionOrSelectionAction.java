/*
 * Zero-argument action whose kind selects one of two behaviours. Kind 0 handles a permission
 * request held in permissionRequest. Depending on t9.h_2, it calls target, passes the camera
 * permission string to launcher, or calls the request's a(). Any other kind compares two
 * ShareChatSelectKind values.
 */
package app.ui.attachment;

import fr.syvator.app.ui.share.ShareChatSelectViewModel;

public final class PermissionOrSelectionAction implements el.a_2 {
    public final int kind;
    public final Object permissionRequest;
    public final Object target;
    public final el.l_2 launcher;
    public final c1.p1_2 state;

    /**
     * obj and obj2 change type with kind: a t9.c_2 and an el.a_2 for kind 0, and two
     * ShareChatSelectKind values otherwise.
     */
    public PermissionOrSelectionAction(Object obj, Object obj2, el.l_2 launcher, c1.p1_2 state, int kind) {
        this.kind = kind;
        this.permissionRequest = obj;
        this.target = obj2;
        this.launcher = launcher;
        this.state = state;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                t9.c_2 permissionRequest = (t9.c_2) this.permissionRequest;
                // Only the first branch leaves state untouched; the other two set it to true.
                if (t9.h_2.c(permissionRequest.getStatus())) {
                    ((el.a_2) this.target).c();
                } else if (t9.h_2.b(permissionRequest.getStatus())) {
                    launcher.invoke("android.permission.CAMERA");
                    state.setValue(Boolean.TRUE);
                } else {
                    permissionRequest.a();
                    state.setValue(Boolean.TRUE);
                }
                return qk.f0_2.a;
            default:
                ShareChatSelectViewModel.ShareChatSelectState.ShareChatSelectKind shareChatSelectKind = (ShareChatSelectViewModel.ShareChatSelectState.ShareChatSelectKind) this.permissionRequest;
                ShareChatSelectViewModel.ShareChatSelectState.ShareChatSelectKind shareChatSelectKind2 = (ShareChatSelectViewModel.ShareChatSelectState.ShareChatSelectKind) this.target;
                // Equal kinds do nothing; otherwise the second kind goes to launcher and state
                // receives a new c3.p0_2 value.
                if (shareChatSelectKind != shareChatSelectKind2) {
                    launcher.invoke(shareChatSelectKind2);
                    state.setValue(new c3.p0_2(7, 0L, null));
                }
                return qk.f0_2.a;
        }
    }
}
