/*
 * A composable-call adapter that renders MedicalTeamScreenKt.medicalTeamScreen with values
 * captured at construction. These are a SearchListViewModel, padding values, a one-argument
 * item-click callback, a no-argument action and an enabled flag. The Composer is taken from the
 * first invoke argument.
 */
package app.ui.actions;

import app.ui.search.SearchListViewModel;
import app.util.CodecLogUtils;
import app.util2.Composer;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import image.decode.ComposePaddingValues;

import runtime.Unit;

public final class CardContentLambda implements Function2 {

    public final SearchListViewModel searchListViewModel;

    public final ComposePaddingValues paddingValues;

    public final Function1 onItemClick;

    public final Function0 onAction;

    public final boolean enabled;

    public final int changedFlags;

    public CardContentLambda(SearchListViewModel searchListViewModel, ComposePaddingValues composePaddingValues, Function1 function1, Function0 function0, boolean z, int i) {
        this.searchListViewModel = searchListViewModel;
        this.paddingValues = composePaddingValues;
        this.onItemClick = function1;
        this.onAction = function0;
        this.enabled = z;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is set on the stored flags before CodecLogUtils.spreadBits. A stored 0 becomes 1,
        // and an odd value is unchanged.
        int iSpreadBits = CodecLogUtils.spreadBits(this.changedFlags | 1);
        MedicalTeamScreenKt.medicalTeamScreen(this.searchListViewModel, this.paddingValues, this.onItemClick, this.onAction, this.enabled, composer, iSpreadBits);
        return Unit.INSTANCE;
    }
}
