package app.chatmember;

import androidx.compose.runtime.StructuralEqualityPolicy;

import kotlin.jvm.functions.Function0;

/**
 * Creates a state holding an empty text value.
 */
public final class EmptyTextStateProvider implements Function0 {
    @Override
    public final Object invoke() {
        // Builds a new state on every call, holding an empty text value with 0L.
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(
                new androidx.compose.ui.text.input.TextFieldValue(
                        6,
                        0L,
                        ""),
                androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }
}
