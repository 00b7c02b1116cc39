package app.prescription.documents;

import fr.syvator.app.domain.entities.search.request.VidalFilterType;
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks;
import fr.syvator.app.ui.vidal.VidalListEvent;

/**
 * The constructor decides kind. The one taking two states gives 0 and submits; the one taking a
 * filter type gives 1 and changes the filter. callback and filterType hold different types for
 * each kind.
 */
public final class VidalFilterLambda implements el.a_2 {
    public final int kind;
    public final c1.p1_2 state;
    public final Object callback;
    public final Object filterType;

    public VidalFilterLambda(el.l_2 function1, VidalFilterType vidalFilterType, c1.p1_2 mutableState) {
        kind = 1;
        callback = function1;
        filterType = vidalFilterType;
        state = mutableState;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                SelectDocumentsCallbacks this_with = (SelectDocumentsCallbacks) callback;
                // Both states are read when the lambda is invoked, so the current contents are
                // submitted, with the first state as the first argument.
                String str = ((c3.p0_2) state.getValue()).a_5.m;
                String str2 = ((c3.p0_2) ((c1.p1_2) filterType).getValue()).a_5.m;
                this_with.onSubmit.invoke(str, str2);
                return qk.f0_2.a;
            default:
                VidalListEvent.ChangeFilterType changeFilterType = new VidalListEvent.ChangeFilterType((VidalFilterType) filterType);
                ((el.l_2) callback).invoke(changeFilterType);
                // The filter event is sent before the state is set to FALSE.
                state.setValue(Boolean.FALSE);
                return qk.f0_2.a;
        }
    }

    public VidalFilterLambda(SelectDocumentsCallbacks selectDocumentsCallbacks, c1.p1_2 mutableState, c1.p1_2 mutableState2) {
        kind = 0;
        callback = selectDocumentsCallbacks;
        state = mutableState;
        filterType = mutableState2;
    }
}
