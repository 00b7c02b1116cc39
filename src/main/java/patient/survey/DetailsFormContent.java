/*
 * Binds one survey list item and its action callback, so that invoking with a Composer and an
 * Integer draws SurveyItemRow for that item.
 */
package patient.survey;

import app.ui.search.ListItem;
import app.util.CodecLogUtils;

public final class DetailsFormContent implements kotlin.jvm.functions.Function2 {
    public final ListItem.SurveyPatientGenericItem item;
    public final kotlin.jvm.functions.Function1 onItemAction;

    public DetailsFormContent(ListItem.SurveyPatientGenericItem componentView, kotlin.jvm.functions.Function1 onItemAction, int i) {
        this.item = componentView;
        this.onItemAction = onItemAction;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the composer is used; the flags always come from spreadBits(1), and a non-Integer
        // second argument throws ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int updatedChanged = CodecLogUtils.spreadBits(1);
        SurveyItemRowKt.SurveyItemRow(this.item, this.onItemAction, composer, updatedChanged);
        return kotlin.Unit.INSTANCE;
    }
}
