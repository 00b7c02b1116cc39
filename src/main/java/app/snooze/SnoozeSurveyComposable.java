/*
 * Composable lambda that holds three untyped values and, on invoke, casts them for one of two
 * screens chosen by kind. Kind 0 renders SnoozeScreen, and every other kind renders the survey
 * details, so the caller must store values whose types match the chosen branch.
 */
package app.snooze;

import androidx.compose.runtime.Composer;

import app.util.CodecLogUtils;
import fr.syvator.app.ui.patient.survey.SurveyDetailsKtKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import patient.survey.PatientSurveyState;

public final class SnoozeSurveyComposable implements Function2 {
    public final int kind;
    public final Object modifier;
    public final Object state;
    public final Function callbacks;

    public SnoozeSurveyComposable(int flags, int kind, Object modifier, Object state, Function callbacks) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
        this.callbacks = callbacks;
    }

    /**
     * Each branch casts the three stored values to different types, so a value stored for one kind
     * throws ClassCastException if it is read under the other.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0 -> {
                // Kind 0 reads modifier as Modifier.Companion, state as SnoozeViewModel and
                // callbacks as a no-argument function, with spreadBits(1) and a trailing 0.
                SnoozeScreenKt.SnoozeScreen((androidx.compose.ui.Modifier.Companion) this.modifier, (SnoozeViewModel) this.state, (Function0<Unit>) this.callbacks, composer, CodecLogUtils.spreadBits(1), 0);
                return Unit.INSTANCE;
            }
            default -> {
                // In the survey branch, modifier holds the PatientSurveyState, state the
                // one-argument callback and callbacks the two-argument one; the int is spreadBits
                // of the fixed constant 385.
                SurveyDetailsKtKt.renderSurveyDetails((PatientSurveyState) this.modifier, (Function1) this.state, (Function2) this.callbacks, composer, CodecLogUtils.spreadBits(385));
                return Unit.INSTANCE;
            }
        }
    }
}
