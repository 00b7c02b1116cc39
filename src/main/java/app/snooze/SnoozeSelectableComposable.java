/*
 * Composable lambda that renders its captured SelectableField as a switch through SwitchFieldView,
 * with the Composer it receives, returning Unit.
 */
package app.snooze;

import androidx.compose.runtime.Composer;

import app.util.CodecLogUtils;
import io.github.brarotro.kotoseform.fields.SelectableField;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SnoozeSelectableComposable implements Function2 {
    public final SelectableField field;
    public final int flags;

    public SnoozeSelectableComposable(SelectableField field, int flags) {
        this.field = field;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit of flags is forced on before spreadBits, so flags 0 gives 1 and flags 4
        // gives 5.
        SwitchFieldView.INSTANCE.ShowSwitchField(this.field, composer, CodecLogUtils.spreadBits(this.flags | 1));
        return Unit.INSTANCE;
    }
}
