package app.ui.form;

import kotlin.Unit;

public final class DefaultValueSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }


    @Override
    public final Object invoke() {
        // Kind 0 passes FALSE and androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy() to androidx.compose.runtime.SnapshotStateKt.mutableStateOf, and kind 1 returns Unit. Any other kind
        // reads pf.n0_2.a, and a null value there throws on booleanValue().
        switch (kind) {
            case 0:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                return Unit.INSTANCE;
            default:
                {
                    Boolean value = (Boolean) pf.n0_2.a.getValue();
                    value.booleanValue();
                    return value;
                }
        }
    }

}
