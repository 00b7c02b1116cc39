package app.prescription.documents;

import fr.syvator.app.domain.entities.rx.PrescriptionAttachment;

/**
 * Renders AttachmentRow for one attachment with its open and remove callbacks. The constructor's
 * int argument is dropped, and the composer flags are always androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
 */
public final class AttachmentLambda implements kotlin.jvm.functions.Function2 {
    public final PrescriptionAttachment attachment;
    public final kotlin.jvm.functions.Function0 onOpen;
    public final kotlin.jvm.functions.Function0 onRemove;

    public AttachmentLambda(PrescriptionAttachment prescriptionAttachment, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i) {
        this.attachment = prescriptionAttachment;
        this.onOpen = function0;
        this.onRemove = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        kotlin.jvm.functions.Function0 function0 = onOpen;
        kotlin.jvm.functions.Function0 function02 = onRemove;
        SelectDocumentsScreens.AttachmentRow(attachment, function0, function02, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
