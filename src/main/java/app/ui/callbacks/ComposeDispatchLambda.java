/*
 * Packs one of three composable calls into a Kotlin Function2 that is run with a composer and an
 * integer. The constructor keeps a kind code and two untyped objects. invoke casts them to the
 * parameter types the chosen screen needs and calls it with flags spread from a constant. Kind 0
 * draws the no-doctor prescription screen, kind 1 a prescriber card, and any other kind the chat
 * no-right screen.
 */
package app.ui.callbacks;

import androidx.compose.ui.Modifier;

import app.chat2.ChatNoRightScreen;
import app.text.StringResource;
import app.ui.compose.PrescriberComposablesKt;
import app.util.CodecLogUtils;
import app.util2.Composer;
import functions.Function1;
import functions.Function2;
import fr.syvator.app.domain.entities.PrescriberFormatted;
import fr.syvator.app.ui.prescription.main.PrescriptionNoDoctorScreenKt;
import fr.syvator.app.ui.prescription.main.PrescriptionPage;
import kotlin.Unit;

public final class ComposeDispatchLambda implements Function2 {

    /**
     * Its real type depends on callback: a page for kind 0, a prescriber for kind 1, otherwise a
     * Modifier. A mismatch only surfaces as a ClassCastException inside invoke.
     */
    public final Object target;
    public final Object argument;
    public final int callback;

    /**
     * The first parameter is not stored; only kind and the two objects are kept.
     */
    public ComposeDispatchLambda(int changed, int kind, Object obj, Object obj2) {
        this.callback = kind;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.callback;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                int noDoctorChanged = CodecLogUtils.spreadBits(1);
                PrescriptionNoDoctorScreenKt.PrescriptionNoDoctorScreen((PrescriptionPage.NoDoctor) this.target, (Function1) this.argument, composer, noDoctorChanged);
                return Unit.INSTANCE;
            case 1:
                int prescriberChanged = CodecLogUtils.spreadBits(1);
                PrescriberComposablesKt.PrescriberCard((PrescriberFormatted) this.target, (Function1) this.argument, composer, prescriberChanged);
                return Unit.INSTANCE;
            default:
                int noRightChanged = CodecLogUtils.spreadBits(7);
                ChatNoRightScreen.showChatNoRight((Modifier) this.target, (StringResource) this.argument, composer, noRightChanged);
                return Unit.INSTANCE;
        }
    }
}
