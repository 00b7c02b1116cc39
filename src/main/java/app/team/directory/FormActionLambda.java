/*
 * Captures an editor field state so Compose can rebuild OrganizationCardForEditableField. invoke
 * casts its first argument to a Composer and calls the card with the stored state.
 */
package app.team.directory;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.util.CodecLogUtils;

import androidx.compose.runtime.Composer;

public final class FormActionLambda implements Function2 {
    public final WrappedOrgEditorField screenState;

    public FormActionLambda(WrappedOrgEditorField screenState, int unused) {
        this.screenState = screenState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // The flags are always spreadBits(1). The second argument still has to be a non-null
        // Integer, or the cast throws.
        int flags = CodecLogUtils.spreadBits(1);
        OrganizationViewsKt.OrganizationCardForEditableField(this.screenState, composer2, flags);
        return Unit.INSTANCE;
    }
}
