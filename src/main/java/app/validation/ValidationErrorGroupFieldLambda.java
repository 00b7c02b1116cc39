/*
 * Holds a ValidationErrorGroupField, a modifier and two int masks, and renders the group's error
 * view through the ValidationErrorField overload that takes a group, when invoked with a Composer
 * and an Integer.
 */
package app.validation;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import io.github.brarotro.kotoseform.compose.fields.validation.ValidationErrorFieldKt;
import io.github.brarotro.kotoseform.fields.validation.ValidationErrorGroupField;

import kotlin.Unit;

public final class ValidationErrorGroupFieldLambda implements Function2 {
    public final ValidationErrorGroupField field;
    public final Modifier modifier;
    public final int changed;
    public final int flags;

    public ValidationErrorGroupFieldLambda(ValidationErrorGroupField field, Modifier modifier, int changed, int flags) {
        this.field = field;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer $composer = (Composer) o;
        ((Integer) o2).intValue();
        // The low bit of changed is set before CodecLogUtils.spreadBits and flags goes through as
        // it is; unboxing the Integer throws if it is null.
        ValidationErrorFieldKt.ValidationErrorField(this.field, this.modifier, $composer, CodecLogUtils.spreadBits(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
