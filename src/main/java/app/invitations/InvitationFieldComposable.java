/*
 * Composable lambda that renders one invitation item. It passes its captured account invitation,
 * enabled flag, value-change callback and dismiss callback to InvitationItemView, together with
 * the Composer it receives.
 */
package app.invitations;

import androidx.compose.runtime.Composer;

import app.util.CodecLogUtils;
import fr.syvator.app.ui.invitations.InvitationViewModel;
import fr.syvator.app.ui.invitations.InvitationItemViewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InvitationFieldComposable implements Function2 {
    public final InvitationViewModel.AggregatedAccountInvitation fieldState;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final Function1 onDismiss;
    /**
     * Captured int that, with its lowest bit forced on, becomes the last argument after passing
     * through spreadBits.
     */
    public final int flags;

    public InvitationFieldComposable(InvitationViewModel.AggregatedAccountInvitation fieldState, boolean enabled, Function1 onValueChange, Function1 onDismiss, int flags) {
        this.fieldState = fieldState;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, and the second is unboxed and ignored; other
        // types throw ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the low bit before spreadBits: flags 0 becomes 1 and flags 6 becomes 7.
        InvitationItemViewKt.InvitationItemView(this.fieldState, this.enabled, this.onValueChange, this.onDismiss, composer, CodecLogUtils.spreadBits(this.flags | 1));
        return Unit.INSTANCE;
    }
}
