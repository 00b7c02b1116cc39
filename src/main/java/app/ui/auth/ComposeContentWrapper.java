/*
 * Holds up to four objects and, when invoked with a composer, casts them to the argument types of
 * one of three composable calls chosen by variant. Every branch returns the shared unit object
 * f0_2.a. The role of each field depends on the variant, so callers must pass objects in the order
 * that branch casts them.
 */
package app.ui.auth;

import android.graphics.Bitmap;

import androidx.compose.ui.Modifier;
import app.util2.k_2;
import app.ui.vidal.VidalListUiState;
import el.a_2;
import el.l_2;
import el.p_2;
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientScreenKt;
import fr.syvator.app.ui.chat.module.minedex.MineDexUiState;
import fr.syvator.app.ui.vidal.VidalHomeFragment;
import qk.f0_2;
import qk.f_2;

import java.util.List;

/**
 * Composable lambda with three behaviours. Variant 0 draws PushNotificationInstructions, 1 draws
 * MineDexSurface, and any other value calls filterSheet on the fragment in first.
 */
public final class ComposeContentWrapper implements p_2 {

    public final int variant;
    public final Object first;
    public final Object second;
    public final f_2 function;
    public final Object third;


    /**
     * General constructor; changed is not kept, so the flag value passed on at invoke time comes
     * only from the per-branch constants.
     */
    public ComposeContentWrapper(int changed, int variant, Object first, Object second, Object third, f_2 function) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.function = function;
        this.third = third;
    }


    /**
     * Always selects variant 1. The modifier goes into third and the first callback into second,
     * matching the argument order of the MineDexSurface call.
     */
    public ComposeContentWrapper(MineDexUiState.MineDexReportItem reportItem, Modifier modifier, l_2 firstCallback, l_2 secondCallback, int changed) {

        this.variant = 1;
        this.first = reportItem;
        this.third = modifier;
        this.second = firstCallback;
        this.function = secondCallback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        switch (this.variant) {
            case 0:
                // In this branch function must be an a_2 and third a Modifier; a mismatched
                // variant fails with ClassCastException at invoke time, not at construction.
                AuthScreensKt.PushNotificationInstructions((Bitmap) this.first, (List) this.second, (a_2) this.function, (Modifier) this.third, (k_2) composer, bm.a_2.n(1));
                return f0_2.a;

            case 1:
                // Flags are built from 49 here rather than 1.
                MineDexPatientScreenKt.MineDexSurface((MineDexUiState.MineDexReportItem) this.first, (Modifier) this.third, (l_2) this.second, (l_2) this.function, (k_2) composer, bm.a_2.n(49));
                return f0_2.a;

            default:
                ((VidalHomeFragment) this.first).filterSheet((l_2) this.second, (l_2) this.function, (VidalListUiState) this.third, (k_2) composer, bm.a_2.n(7));
                return f0_2.a;
        }

    }
}
