/*
 * Stores a form, padding values and a change mask, and renders FormContainer with them when
 * invoked with a Composer and an Integer.
 */
package app.exchange2;

import androidx.compose.foundation.layout.PaddingValues;

import io.github.brarotro.kotoseform.Form;

import androidx.compose.runtime.Composer;

import app.util.CodecLogUtils;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FormContentLambda implements Function2 {
    public final Form form;
    public final PaddingValues theme;
    public final int changed;

    public FormContentLambda(Form form, PaddingValues theme, int changed) {
        this.form = form;
        this.theme = theme;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer $composer = (Composer) o;
        ((Integer) o2).intValue();
        // The low bit of changed is set before CodecLogUtils.spreadBits; the Integer is only
        // unboxed, so a null one throws.
        FormContainerKt.FormContainer(this.form, this.theme, $composer, CodecLogUtils.spreadBits(this.changed | 1));
        return Unit.INSTANCE;
    }
}
