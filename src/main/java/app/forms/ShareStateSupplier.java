/*
 * Zero-argument supplier whose kind of result is fixed by the type given at construction.
 */
package app.forms;

public final class ShareStateSupplier implements kotlin.jvm.functions.Function0 {

    public final int type;

    @Override
    public final Object invoke() {
        // Type 0 builds the state through androidx.compose.runtime.SnapshotStateKt.mutableStateOf. Every other value, negatives included,
        // returns kotlin.Unit.INSTANCE.
        switch (type) {
            case 0:
                // Each call creates a new state object holding false, compared by structural
                // equality; nothing is cached between calls.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            default:
                return kotlin.Unit.INSTANCE;
        }
    }

    public ShareStateSupplier(final int type) {
        super();
        this.type = type;
    }
}
