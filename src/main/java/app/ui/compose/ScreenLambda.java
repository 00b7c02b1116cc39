/*
 * Calls one of two composables with the captured target and the Composer from the first argument.
 * Kind 0 passes target as a c0.p1_2 to DedicatedSpaceOptionsKt.renderOptions, and any other kind
 * passes it as an AttachmentField2 to ButtonViews.FieldButton.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;

import app.ui.form2.AttachmentField2;
import app.ui.form2.ButtonViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind=0: dedicated space options, otherwise: attachment field button.
 */
public final class ScreenLambda implements Function2 {

    public final int kind;
    public final Object target;

    public ScreenLambda(int flags, int kind, Object target) {
        this.kind=kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (this.kind) {
            case 0: {
        // Both branches pass bm.a_2.n(1) as the flags, never a captured value.
        int changedFlags = bm.a_2.n(1);
        DedicatedSpaceOptionsKt.renderOptions((c0.p1_2) this.target, composer, changedFlags);
        return Unit.INSTANCE;
            }
        default: {
        int changedFlags = bm.a_2.n(1);
        ButtonViews.FieldButton((AttachmentField2) this.target, composer, changedFlags);
        return Unit.INSTANCE;
        }
        }
    }
}
