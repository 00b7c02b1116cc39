/*
 * A composable-call adapter that renders ArchiveScreenKt.archiveScreen with a CareTeamViewModel,
 * an enabled flag and padding values. It uses the Composer from the first invoke argument.
 */
package app.ui.actions;

import app.util.CodecLogUtils;
import app.util2.Composer;

import functions.Function2;

import image.decode.ComposePaddingValues;

import runtime.Unit;

public final class FieldContentLambda implements Function2 {

    public final CareTeamViewModel careTeamViewModel;

    public final boolean enabled;

    public final ComposePaddingValues paddingValues;

    public final int changedFlags;

    public FieldContentLambda(CareTeamViewModel careTeamViewModel, boolean z, ComposePaddingValues composePaddingValues, int i) {
        this.careTeamViewModel = careTeamViewModel;
        this.enabled = z;
        this.paddingValues = composePaddingValues;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // As in the other adapters, bit 1 is forced on the stored flags before
        // CodecLogUtils.spreadBits, so a stored 4 becomes 5.
        int iSpreadBits = CodecLogUtils.spreadBits(this.changedFlags | 1);
        ArchiveScreenKt.archiveScreen(this.careTeamViewModel, this.enabled, this.paddingValues, composer, iSpreadBits);
        return Unit.INSTANCE;
    }
}
