/*
 * Captures the enabled flag, click callback, Modifier and two color longs of a ShowJumpToBottom
 * call, and makes that call with the given Composer each time invoke runs, returning Unit.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.util.CodecLogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColoredModifierLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long backgroundColor;
    public final long contentColor;

    public ColoredModifierLambda(boolean enabled, Function0 onClick, Modifier modifier, long backgroundColor, long contentColor, int mask) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // The constant 3073 goes through spreadBits here instead of 1; in binary it is
        // 110000000001, so bits 0, 10 and 11 are set. changedValue is unboxed but ignored.
        int changed = CodecLogUtils.spreadBits(3073);
        long backgroundColor = this.backgroundColor;
        long contentColor = this.contentColor;
        JumpToBottomButton.ShowJumpToBottom(enabled, onClick, modifier, backgroundColor, contentColor, composer, changed);
        return Unit.INSTANCE;
    }
}
