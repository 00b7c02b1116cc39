/*
 * Shared Compose lambda for two calls, chosen by kind. Kind 0 draws ChipsUiState.UriImage from a
 * modifier and a Uri. Any other kind draws OnboardingStepsUi.ContactsPermissionStep with its step
 * and callback.
 */
package app.ui.pdfviewer;

import android.net.Uri;

import chips.ChipsUiState;

import fr.syvator.app.ui.onboarding.OnboardingState;
import fr.syvator.app.ui.onboarding.OnboardingStepsUi;

import functions.Function1;
import functions.Function2;

import lang.Unit;

import app.util.CodecLogUtils;

import app.util2.Composer;

public final class PdfScreenContentLambda implements Function2 {
    public final int kind;
    /**
     * The real types of first and second depend on kind and are checked only by the casts in
     * invoke; a mismatch throws ClassCastException.
     */
    public final Object first;
    public final Object second;

    public PdfScreenContentLambda(int unused, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0: {
                // This branch passes spreadBits(55) and the other passes spreadBits(1). Neither
                // depends on the second argument.
                int flags = CodecLogUtils.spreadBits(55);
                ChipsUiState.UriImage((androidx.compose.ui.d_2) this.first, (Uri) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = CodecLogUtils.spreadBits(1);
                OnboardingStepsUi.ContactsPermissionStep((OnboardingState.Step.ContactsStep) this.first, (Function1) this.second, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
