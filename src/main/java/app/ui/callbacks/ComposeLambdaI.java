/*
 * Captures a modifier, two spacing values and a content function, and replays them into
 * SpacedContent when invoked with a composer.
 */
package app.ui.callbacks;

import androidx.compose.ui.Modifier;

import app.compose.ComposeContentFn;
import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeLambdaI implements Function2 {

    /**
     * Receives spacingX and is passed to SpacedContent ahead of spacingY, so the field order here
     * fixes which axis each value reaches.
     */
    public final float config;
    public final float spacingY;
    public final ComposeContentFn callback;
    public final Modifier target;

    public ComposeLambdaI(Modifier modifier, float spacingX, float spacingY, ComposeContentFn content, int search_states) {
        this.target = modifier;
        this.config = spacingX;
        this.spacingY = spacingY;
        this.callback = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags are fixed by a constant via spreadBits. The caller's integer is checked only
        // for its type.
        int changed = CodecLogUtils.spreadBits(3073);
        ComposeContentFn content = this.callback;
        PrescriptionComposables2.SpacedContent(this.target, this.config, this.spacingY, content, composer, changed);
        return Unit.INSTANCE;
    }
}
