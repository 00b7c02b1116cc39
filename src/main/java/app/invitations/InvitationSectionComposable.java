/*
 * Composable lambda that renders InvitationBadInformation with its captured ComposeViewField and
 * Modifier.Companion, returning Unit.
 */
package app.invitations;

import androidx.compose.runtime.Composer;

import app.util.CodecLogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InvitationSectionComposable implements Function2 {
    public final ComposeViewField modifier;
    public final androidx.compose.ui.Modifier.Companion viewModel;

    public InvitationSectionComposable(ComposeViewField modifier, androidx.compose.ui.Modifier.Companion viewModel, int arity) {
        this.modifier = modifier;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // No captured flags feed this call: spreadBits always receives the constant 1, and the
        // trailing 0 is passed unchanged.
        InvitationBadInformationKt.InvitationBadInformation(this.modifier, this.viewModel, composer, CodecLogUtils.spreadBits(1), 0);
        return Unit.INSTANCE;
    }
}
