/*
 * Runs one of four deferred actions on a single target, chosen by kind; c() casts the target to
 * the type that kind expects and then acts on it. Kinds 0, 2 and every other value return Unit,
 * while kind 1 returns whatever fo.h0_2.h yields for a value built from the form state's patient
 * last name.
 */
package accountdevice;

import app.ui.attachment.AttachmentPickerFragment;

import fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormState;

import qk.Unit;

public final class ActionLambda implements el.a_2 {
    public final int kind;
    public final Object target;

    public ActionLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object c() {
        switch (kind) {
            case 0:
                AccountDevicesViewModel accountDevicesViewModel = (AccountDevicesViewModel) target;
                accountDevicesViewModel.load();
                return Unit.INSTANCE;
            case 1:
                RxConfigFormState state = (RxConfigFormState) target;
                return fo.h0_2.h(new c3.p0_2(6, 0L, state.patientLastName), c1.y3_2.a);
            case 2:
                AttachmentPickerFragment fragment = (AttachmentPickerFragment) target;
                String[] mediaTypes;
                if (fragment.useCamera && fragment.takePhoto) {
                    mediaTypes = new String[]{"image/*", "video/*"};
                } else if (fragment.useCamera) {
                    mediaTypes = new String[]{"video/*"};
                } else if (fragment.takePhoto) {
                    mediaTypes = new String[]{"image/*"};
                } else {
                    mediaTypes = new String[]{"image/*", "video/*"};
                }
                fragment.cameraLauncher.a(mediaTypes);
                return Unit.INSTANCE;
            // Any kind other than 0, 1 and 2 ends up here, so the target is then cast to b8.v0_2.
            default:
                b8.r_2.w((b8.v0_2) target, "privacy", null, 6);
                return Unit.INSTANCE;
        }
    }
}
