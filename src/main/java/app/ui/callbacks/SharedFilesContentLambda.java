/*
 * Defers a ProgressIndicator call into a Kotlin Function2. The bottom-bar state, an enabled flag,
 * two action holders and a modifier are captured at construction and forwarded in that order when
 * a composer runs it.
 */
package app.ui.callbacks;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SharedFilesContentLambda implements Function2 {

    public final Modifier modifier;
    public final PrescriptionBottomBarState config;
    /**
     * Holds the constructor's enabled flag, passed to ProgressIndicator as its second argument.
     */
    public final boolean backStackEntry;
    public final PrescriptionActions callback;
    public final PrescriptionActions2 actions;

    public SharedFilesContentLambda(PrescriptionBottomBarState prescriptionBottomBarState, boolean enabled, PrescriptionActions callback, PrescriptionActions2 actions, Modifier modifier, int search_states) {
        this.config = prescriptionBottomBarState;
        this.backStackEntry = enabled;
        this.callback = callback;
        this.actions = actions;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags come from a fixed constant; the caller's integer is checked only for its type.
        int changed = CodecLogUtils.spreadBits(24577);
        PrescriptionComposables2.ProgressIndicator(this.config, this.backStackEntry, this.callback, this.actions, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
