/*
 * Holds a message, a show-error flag, a modifier and two int masks, and renders a validation error
 * view from the plain message when invoked with a Composer and an Integer.
 */
package app.validation;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import io.github.brarotro.kotoseform.compose.fields.validation.ValidationErrorFieldKt;

import kotlin.Unit;

public final class ValidationMessageFieldLambda implements Function2 {
    public final String message;
    public final boolean showError;
    public final Modifier modifier;
    public final int changed;
    public final int flags;

    /**
     * The parameter order differs from the field order: the two masks come first, then the
     * modifier, the message and the flag.
     */
    public ValidationMessageFieldLambda(int changed, int flags, Modifier modifier, String message, boolean showError) {
        this.message = message;
        this.showError = showError;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer $composer = (Composer) o;
        ((Integer) o2).intValue();
        // changed gets its low bit set before CodecLogUtils.spreadBits, and flags is passed as it
        // is.
        ValidationErrorFieldKt.ValidationErrorField(this.message, this.showError, this.modifier, $composer, CodecLogUtils.spreadBits(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
