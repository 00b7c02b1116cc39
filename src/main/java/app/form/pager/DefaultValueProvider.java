/*
 * Produces one of two default values, chosen by the kind set at construction. Kind 0 yields
 * ColorPalette's built color scheme, and any other number yields a fresh mutable state holding an
 * empty TextFieldValue.
 */
package app.form.pager;

import app.ui.chat.TextFieldValues;

public final class DefaultValueProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public DefaultValueProvider(int value) {
        this.kind = value;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return ColorPalette.INSTANCE.buildColorScheme();
            default:
                // A new androidx.compose.ui.text.input.TextFieldValue is built on each call, so no result is shared between calls.
                androidx.compose.ui.text.input.TextFieldValue initial = TextFieldValues.textFieldValue("");
                // Structural equality means that writing a TextFieldValue equal to the current one
                // counts as no change.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(initial, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
