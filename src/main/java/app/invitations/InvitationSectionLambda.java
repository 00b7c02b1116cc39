/*
 * Composable lambda that renders the entity role section of InvitationBottomSheet for its captured
 * ValueField, returning Unit.
 */
package app.invitations;

import androidx.compose.runtime.Composer;

import app.ui.form2.ValueField;
import app.util.CodecLogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InvitationSectionLambda implements Function2 {
    public final ValueField formInjector;

    public InvitationSectionLambda(ValueField formInjector, int arity) {
        this.formInjector = formInjector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The int argument is always spreadBits(1), whatever the caller passed as the second
        // argument.
        InvitationBottomSheet.EntityRoleSection(this.formInjector, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
