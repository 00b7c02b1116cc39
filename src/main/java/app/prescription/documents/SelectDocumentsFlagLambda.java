package app.prescription.documents;

import fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormState;
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsUiKt;

/**
 * Recomposition callback for a doctor item, although the field is named organization. It keeps the
 * doctor, the enabled flag, a selection callback and a trailing int, and invoke passes them with
 * the composer to SelectDocumentsUiKt.DoctorItem.
 */
public final class SelectDocumentsFlagLambda implements el.p_2 {
    public final RxConfigFormState.Doctor organization;
    public final boolean enabled;
    public final el.a_2 onSelect;
    public final int flags;

    /**
     * The fourth int parameter is discarded; i2 becomes flags and reaches DoctorItem as its last
     * argument.
     */
    public SelectDocumentsFlagLambda(RxConfigFormState.Doctor doctor, boolean z, el.a_2 function0, int i, int i2) {
        organization = doctor;
        enabled = z;
        onSelect = function0;
        flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        int flags = bm.a_2.n(1);
        el.a_2 function0 = onSelect;
        int i = this.flags;
        SelectDocumentsUiKt.DoctorItem(organization, enabled, function0, composer, flags, i);
        return qk.f0_2.a;
    }
}
