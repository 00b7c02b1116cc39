/*
 * Factory for a fresh mutable state holding a text field value built by
 * TextFieldValues.textFieldValue from "".
 */
package app.prescription.documents;

import app.ui.chat.TextFieldValues;

/**
 * Each call passes a newly constructed androidx.compose.ui.text.input.TextFieldValue to androidx.compose.runtime.SnapshotStateKt.mutableStateOf.
 */
public final class EmptyStateLambda implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        // With structuralEqualityPolicy, writing a value that equals the current one by equals()
        // does not count as a change.
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(TextFieldValues.textFieldValue(""), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }
}
