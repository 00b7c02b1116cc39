/*
 * Holds a ValidationErrorField, a modifier and two int masks, and renders that field's error view
 * when invoked with a Composer and an Integer.
 */
package app.validation;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import io.github.brarotro.kotoseform.compose.fields.validation.ValidationErrorFieldKt;
import io.github.brarotro.kotoseform.fields.validation.ValidationErrorField;

import kotlin.Unit;

public final class ValidationErrorFieldLambda implements Function2 {
    public final ValidationErrorField field;
    public final Modifier modifier;
    public final int changed;
    public final int flags;

    public ValidationErrorFieldLambda(ValidationErrorField field, Modifier modifier, int changed, int flags) {
        this.field = field;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer $composer = (Composer) o;
        ((Integer) o2).intValue();
        // changed gets its low bit set and goes through CodecLogUtils.spreadBits, while flags is
        // passed unchanged; the Integer is only unboxed, so a null one throws.
        ValidationErrorFieldKt.ValidationErrorField(this.field, this.modifier, $composer, CodecLogUtils.spreadBits(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
