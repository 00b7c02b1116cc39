package app.share;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.SnapshotStateKt;

import app.ui.chat.TextFieldValues;


public final class ShareStateProvider implements Function0 {
    @Override
    public final Object invoke() {
        // Each invocation builds a new state holding an empty text field value.
        return SnapshotStateKt.mutableStateOf(TextFieldValues.textFieldValue(""), SnapshotStateKt.structuralEqualityPolicy());
    }
}
