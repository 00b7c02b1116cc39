package app.minedex;

import fr.syvator.app.ui.chat.module.minedex.MineDexPatientScreenKt;
import java.util.List;

/**
 * Composable wrapper for LoadingPlaceholder. The modifier and items go through unchanged, and the
 * flags come from a constant.
 */
public final class MineDexListLambda implements el.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final List items;

    public MineDexListLambda(androidx.compose.ui.d_2 modifier, List items, int unused) {
        this.modifier = modifier;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlagsObj) {
        c1.k_2 composer = (c1.k_2) composerObj;
        ((Integer) changedFlagsObj).getClass();
        int changedFlags = bm.a_2.n(1);

        androidx.compose.ui.d_2 modifier = this.modifier;
        List items = this.items;

        MineDexPatientScreenKt.LoadingPlaceholder(modifier, items, composer, changedFlags);
        return qk.f0_2.a;
    }
}
