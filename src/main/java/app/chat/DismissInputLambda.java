/*
 * Clears focus and hides the software keyboard when active, then always opens the image picker
 * through the input callbacks, returning Unit.
 */
package app.chat;

import fr.syvator.app.ui.chat.ChatInputCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissInputLambda implements Function0 {
    public final boolean isActive;
    public final androidx.compose.ui.focus.FocusManager sheetState;
    public final androidx.compose.ui.platform.SoftwareKeyboardController job;
    public final ChatInputCallbacks inputState;

    public DismissInputLambda(boolean isActive, androidx.compose.ui.focus.FocusManager sheetState, androidx.compose.ui.platform.SoftwareKeyboardController job, ChatInputCallbacks inputState) {
        this.isActive = isActive;
        this.sheetState = sheetState;
        this.job = job;
        this.inputState = inputState;
    }

    @Override
    public final Object invoke() {
        // Focus is cleared and the keyboard hidden only when isActive is true. The keyboard
        // controller may be null, and then only focus is cleared; the picker opens either way.
        if (isActive) {
            sheetState.clearFocus(false);
            androidx.compose.ui.platform.SoftwareKeyboardController job = this.job;
            if (job != null) {
                job.hide();
            }
        }
        inputState.getOpenImagePicker().invoke();
        return Unit.INSTANCE;
    }
}
