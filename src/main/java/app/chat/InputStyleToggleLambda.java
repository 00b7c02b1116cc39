/*
 * Toggles a MutableState between InputMode.INPUT_STYLE and InputMode.NONE and returns Unit. When
 * isActive is true it first calls o(false) on sheetState and, if job is non-null, b() on job.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import fr.syvator.app.ui.chat.ChatInputKt2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InputStyleToggleLambda implements Function0 {
    public final boolean isActive;
    public final t1.k_2 sheetState;
    public final o2.d4_2 job;
    public final MutableState styleState;

    public InputStyleToggleLambda(boolean isActive, t1.k_2 sheetState, o2.d4_2 job, MutableState styleState) {
        this.isActive = isActive;
        this.sheetState = sheetState;
        this.job = job;
        this.styleState = styleState;
    }

    @Override
    public final Object invoke() {
        if (isActive) {
            sheetState.o(false);
            o2.d4_2 job = this.job;
            if (job != null) {
                job.b();
            }
        }
        qk.t_2 accountResolver = ChatInputKt2.accountResolver;
        MutableState styleState = this.styleState;
        InputMode value = (InputMode) styleState.getValue();
        InputMode inputStyle = InputMode.INPUT_STYLE;
        // Any value other than INPUT_STYLE, NONE included, becomes INPUT_STYLE, and only
        // INPUT_STYLE itself turns back into NONE.
        styleState.setValue(value == inputStyle ? InputMode.NONE : inputStyle);
        return Unit.INSTANCE;
    }
}
