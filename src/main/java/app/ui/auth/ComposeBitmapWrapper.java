/*
 * Two-argument composable lambda that uses the variant to choose between two calls, forwarding its
 * three stored objects plus the composer. Variant 0 shows the push-confirm dialog with a bitmap
 * and two actions. Any other variant calls SummaryRow on a PlanningSummaryField with two strings.
 * Both branches return Unit.INSTANCE.
 */
package app.ui.auth;

import android.graphics.Bitmap;
import app.auth.PushConfirmDialogKt;

import app.pelbevan.planning.PlanningSummaryField;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeBitmapWrapper implements Function2 {

    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The changed argument is accepted but not stored; the flags passed on at invoke time are
     * fixed per variant.
     */
    public ComposeBitmapWrapper(Object first, Object second, Object third, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0:
                Bitmap bitmap = (Bitmap) this.first;
                Function0 firstAction = (Function0) this.second;
                Function0 secondAction = (Function0) this.third;
                // The changed-flags value is built from the constant 1 here and 7 in the other
                // branch, independent of changedArg.
                PushConfirmDialogKt.showPushConfirmDialog(bitmap, firstAction, secondAction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            default:
                ((PlanningSummaryField) this.first).SummaryRow((String) this.second, (String) this.third, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }

    }
}
