/*
 * Composable lambda that renders its captured SelectableField as a checkbox through
 * CheckboxFieldView, with the Composer it receives, returning Unit.
 */
package app.snooze;

import androidx.compose.runtime.Composer;

import app.util.CodecLogUtils;
import io.github.brarotro.kotoseform.fields.SelectableField;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SnoozeSelectableLambda implements Function2 {
    public final SelectableField field;
    public final int flags;

    public SnoozeSelectableLambda(SelectableField field, int flags) {
        this.field = field;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit of flags is forced on before spreadBits, so flags 0 gives 1 and flags 8
        // gives 9.
        CheckboxFieldView.INSTANCE.ShowCheckboxField(this.field, composer, CodecLogUtils.spreadBits(this.flags | 1));
        return Unit.INSTANCE;
    }
}
