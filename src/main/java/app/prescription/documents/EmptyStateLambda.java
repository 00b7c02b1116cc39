package app.prescription.documents;

/**
 * Each call passes a newly constructed androidx.compose.ui.text.input.TextFieldValue to androidx.compose.runtime.SnapshotStateKt.mutableStateOf.
 */
public final class EmptyStateLambda implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new androidx.compose.ui.text.input.TextFieldValue(6, 0L, ""), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }
}
