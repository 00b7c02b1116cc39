/*
 * Replays ProfessionalInfoContent.SignatureSection with the stored listener and the confirm and
 * cancel actions, using the composer handed to invoke.
 */
package app.team.directory;

import functions.Function0;
import functions.Function2;

import lang.Unit;

import app.util.CodecLogUtils;

import app.util2.Composer;

public final class FormSectionLambda implements Function2 {
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final DeepLinkHandler.Listener state;

    public FormSectionLambda(DeepLinkHandler.Listener state, Function0 onConfirm, Function0 onCancel, int unused) {
        this.state = state;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // Unlike the lambdas that keep changedFlags, this one always passes spreadBits(1), so the
        // flags are the same on every call.
        int flags = CodecLogUtils.spreadBits(1);
        ProfessionalInfoContent.SignatureSection(this.state, this.onConfirm, this.onCancel, composer2, flags);
        return Unit.INSTANCE;
    }
}
