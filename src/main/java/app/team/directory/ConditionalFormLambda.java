/*
 * Holds the arguments of one OrganizationViewsKt.OrganizationCard call so Compose can run it
 * again. invoke casts its first argument to a Composer and passes the stored organization, edit
 * flag, the save, cancel and dismiss callbacks and changedFlags straight to the card.
 */
package app.team.directory;

import fr.syvator.app.domain.entities.WrappedOrg;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.util.CodecLogUtils;

import androidx.compose.runtime.Composer;

public final class ConditionalFormLambda implements Function2 {
    public final WrappedOrg org;
    public final boolean isEditable;
    public final Function1 onSave;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final int changedFlags;

    public ConditionalFormLambda(WrappedOrg org, boolean isEditable, Function1 onSave, Function0 onCancel, Function0 onDismiss, int unused, int changedFlags) {
        this.org = org;
        this.isEditable = isEditable;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // The flags are spreadBits of the constant 1 on every call. The second argument is never
        // read for its value, but it must be a non-null Integer or the cast above throws.
        int flags = CodecLogUtils.spreadBits(1);
        OrganizationViewsKt.OrganizationCard(this.org, this.isEditable, this.onSave, this.onCancel, this.onDismiss, composer2, flags, this.changedFlags);
        return Unit.INSTANCE;
    }
}
