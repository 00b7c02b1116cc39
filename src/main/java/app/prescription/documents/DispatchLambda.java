package app.prescription.documents;

import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsKt;
import fr.syvator.app.ui.prescription.selectdocuments.TemplateTabViewModel;
import j$.time.Instant;
import timestamp.TimestampKt;

/**
 * kind 0 renders a template item row, and any other kind renders a Timestamp. first and second
 * must match the types that case casts them to.
 */
public final class DispatchLambda implements el.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The first int is ignored. Only the second one selects the case.
     */
    public DispatchLambda(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int flags = bm.a_2.n(1);
                SelectDocumentsKt.TemplateItemRow((TemplateTabViewModel.TemplateItem) this.first, (el.l_2) this.second, composer, flags);
                return qk.f0_2.a;
            default:
                int flags2 = bm.a_2.n(1);
                TimestampKt.Timestamp((Instant) this.first, (String) this.second, composer, flags2);
                return qk.f0_2.a;
        }
    }
}
