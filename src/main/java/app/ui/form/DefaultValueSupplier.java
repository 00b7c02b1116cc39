/*
 * A Function0 whose result depends on kind. Kind 0 gives a new MutableState holding false, kind 1
 * gives Unit, and any other kind reads the current useDynamicColors flag from SharedFlags.
 */
package app.ui.form;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;

public final class DefaultValueSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                return Unit.INSTANCE;
            default:
                {
                    // The cast throws if the flag's value is not a Boolean, and booleanValue()
                    // throws if it is null.
                    Boolean value = (Boolean) app.form.pager.SharedFlags.INSTANCE.getUseDynamicColors().getValue();
                    value.booleanValue();
                    return value;
                }
        }
    }

}
