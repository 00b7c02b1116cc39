package app.chat;

import fr.syvator.app.ui.chat.ChatInputCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissInputLambda implements Function0 {
    public final boolean isActive;
    public final t1.k_2 sheetState;
    public final o2.d4_2 job;
    public final ChatInputCallbacks inputState;

    public DismissInputLambda(boolean isActive, t1.k_2 sheetState, o2.d4_2 job, ChatInputCallbacks inputState) {
        this.isActive = isActive;
        this.sheetState = sheetState;
        this.job = job;
        this.inputState = inputState;
    }

    @Override
    public final Object invoke() {
        // The sheet and job calls are made only when isActive. A null job is skipped.
        if (isActive) {
            sheetState.o(false);
            o2.d4_2 job = this.job;
            if (job != null) {
                job.b();
            }
        }
        // openImagePicker is invoked on every call, whether or not isActive was set.
        inputState.openImagePicker.invoke();
        return Unit.INSTANCE;
    }
}
