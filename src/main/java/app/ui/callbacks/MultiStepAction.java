/*
 * Bundles two state updates into one no-argument Kotlin function chosen by a kind code. For kind 1
 * the captured object is the shared-files creation view model. Its state flow is updated
 * atomically, and then its form's next button is enabled. For any other kind the captured object
 * is a Compose boolean state that is inverted on each call.
 */
package app.ui.callbacks;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormViewModel;
import fr.syvator.app.ui.sharedfiles.SharedFilesState;
import kotlinx.coroutines.flow.MutableStateFlow;
import io.github.brarotro.kotoseform.Condition;
import io.github.brarotro.kotoseform.Element;
import io.github.brarotro.kotoseform.Form;
import kotlin.Unit;
import com.google.accompanist.web.WebViewState;

public final class MultiStepAction implements Function0 {

    /**
     * Cast according to kind: the shared-files view model for kind 1, otherwise a MutableState
     * holding a Boolean.
     */
    public final Object target;
    public final int kind;

    public MultiStepAction(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 1 updates the shared-files form state, and any other
        // kind flips a boolean state.
        switch (this.kind) {
            case 1:
                SharedFilesCreationFormViewModel sharedFilesCreationFormViewModel = (SharedFilesCreationFormViewModel) this.target;
                MutableStateFlow mutableStateFlow = sharedFilesCreationFormViewModel.getStateFlow$app();
                // Retries compareAndSet until no other writer has changed the value between the
                // read and the write, so the copy is never built on a stale state.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    Object obj = value;
                    // The copy keeps the current step and the form and sets the third property to
                    // false.
                    if (mutableStateFlow.compareAndSet(value, ((SharedFilesState) obj).copy(((SharedFilesState) obj).getCurrentStep(), ((SharedFilesState) obj).getForm(), false))) {
                        break;
                    }
                }
                // The form is read again from the flow after the update, not from the copied
                // state. A null form or a missing "next-button" field skips enabling.
                Form form = ((SharedFilesState) sharedFilesCreationFormViewModel.getStateFlow$app().getValue()).getForm();
                if (form != null) {
                    Element fieldByTag = form.getFieldByTag("next-button");
                    if (fieldByTag != null) {
                        // Replaces the button's enabled condition with one that always holds, so
                        // it stays enabled whatever the other fields contain.
                        fieldByTag.setEnabledCondition(Condition.Companion.getTrue());
                    }
                }
                return Unit.INSTANCE;
            default:
                MutableState state = (MutableState) this.target;
                // A null value in the state throws NullPointerException when it is unboxed here.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
