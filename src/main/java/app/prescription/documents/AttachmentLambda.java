/*
 * Captures an attachment and two no-argument callbacks so a row can be recomposed later. invoke
 * casts its first argument to the composer type, unboxes but otherwise ignores the second, and
 * hands the captured values to SelectDocumentsScreens.AttachmentRow.
 */
package app.prescription.documents;

import fr.syvator.app.domain.entities.rx.PrescriptionAttachment;

public final class AttachmentLambda implements el.p_2 {
    public final PrescriptionAttachment attachment;
    public final el.a_2 onOpen;
    public final el.a_2 onRemove;

    public AttachmentLambda(PrescriptionAttachment prescriptionAttachment, el.a_2 function0, el.a_2 function02, int i) {
        this.attachment = prescriptionAttachment;
        this.onOpen = function0;
        this.onRemove = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        // The flags passed on are computed from the constant 1 alone.
        int flags = bm.a_2.n(1);
        el.a_2 function0 = onOpen;
        el.a_2 function02 = onRemove;
        SelectDocumentsScreens.AttachmentRow(attachment, function0, function02, composer, flags);
        return qk.f0_2.a;
    }
}
