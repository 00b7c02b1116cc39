/*
 * Holds all arguments of one RecordBar call (three callbacks, a Modifier, a BoolState, a long
 * color value and two further values) and makes that call with the passed Composer on each invoke,
 * returning Unit.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.util.CodecLogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeStateLambda implements Function2 {
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Modifier modifierHolder;
    public final BoolState stateHolder;
    public final long colorValue;
    public final k1.a_2 contentColor;
    public final k1.a_2 backgroundColor;

    public ComposeStateLambda(Function0 onFirst, Function0 onSecond, Function0 onThird, Modifier modifierHolder, BoolState stateHolder, long colorValue, k1.a_2 contentColor, k1.a_2 backgroundColor, int mask) {
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.modifierHolder = modifierHolder;
        this.stateHolder = stateHolder;
        this.colorValue = colorValue;
        this.contentColor = contentColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // spreadBits gets the constant 12582913, which is 0xC00001, so bits 0, 22 and 23 are set.
        // Nothing from changedValue enters it, though the unboxing still throws on null or a
        // non-Integer.
        int changed = CodecLogUtils.spreadBits(12582913);
        k1.a_2 backgroundColor = this.backgroundColor;
        RecordBarKt.RecordBar(onFirst, onSecond, onThird, modifierHolder, stateHolder, colorValue, contentColor, backgroundColor, composer, changed);
        return Unit.INSTANCE;
    }
}
