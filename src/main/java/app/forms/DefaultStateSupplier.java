/*
 * Each call creates a new Compose state holding false, compared with structural equality.
 */
package app.forms;

public final class DefaultStateSupplier implements kotlin.jvm.functions.Function0 {

    @Override
    public final Object invoke() {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }
}
