/*
 * Produces a snapshot state whose initial value is a text field value built from an empty string.
 * The structural equality policy means that setting a value equal to the current one does not
 * count as a change.
 */
package app.chatmember;

import app.ui.chat.TextFieldValues;

import kotlin.jvm.functions.Function0;

/**
 * Creates a state holding an empty text value.
 */
public final class EmptyTextStateProvider implements Function0 {
    @Override
    public final Object invoke() {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(
                TextFieldValues.textFieldValue(
                        ""),
                androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }
}
