package patient.survey;

import app.ui.search.ListItem;
import app.util.CodecLogUtils;

public final class DetailsFormContent implements el.p_2 {
    public final ListItem.SurveyPatientGenericItem item;
    public final el.l_2 onItemAction;

    public DetailsFormContent(ListItem.SurveyPatientGenericItem componentView, el.l_2 onItemAction, int i) {
        this.item = componentView;
        this.onItemAction = onItemAction;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).getClass();
        // The mask is rebuilt from 1 alone. The incoming integer is only type-checked, and the
        // constructor's last int is dropped.
        int updatedChanged = CodecLogUtils.spreadBits(1);
        SurveyItemRowKt.SurveyItemRow(this.item, this.onItemAction, composer, updatedChanged);
        return qk.f0_2.a;
    }
}
