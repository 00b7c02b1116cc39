package app.ui.auth;

import android.graphics.Bitmap;

import app.pelbevan.planning.PlanningSummaryField;
import app.util2.k_2;
import el.a_2;
import el.p_2;
import qk.f0_2;

/**
 * Composable lambda. Variant 0 shows the push confirm dialog and any other value draws a
 * SummaryRow.
 */
public final class ComposeBitmapWrapper implements p_2 {

    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * changed and variant come last here, after the three objects, unlike the other wrappers.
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
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0:
                Bitmap bitmap = (Bitmap) this.first;
                a_2 firstAction = (a_2) this.second;
                a_2 secondAction = (a_2) this.third;
                PushConfirmDialogKt.showPushConfirmDialog(bitmap, firstAction, secondAction, composer, bm.a_2.n(1));
                return f0_2.a;

            // first must be a PlanningSummaryField and second and third strings for this branch.
            default:
                ((PlanningSummaryField) this.first).SummaryRow((String) this.second, (String) this.third, composer, bm.a_2.n(7));
                return f0_2.a;
        }

    }
}
