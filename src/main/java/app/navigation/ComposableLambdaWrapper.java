/*
 * A single Function2 class that runs one of two composable bodies, picked by kind, on the captured
 * fragment. It uses arg0 and arg1 as the two data arguments and takes the Composer from the first
 * invoke argument.
 */
package app.navigation;

import fr.syvator.app.ui.chat.ParentFragmentRequestKeys;
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment;
import fr.syvator.app.ui.vidal.VidalHomeFragment;
import app.ui.vidal.VidalListUiState;
import m5.e_2;

public final class ComposableLambdaWrapper implements el.p_2 {

    // Selects which of the merged lambda bodies runs
    public final int kind;
    public final e_2 fragment;
    public final Object arg0;
    public final Object arg1;

    /**
     * Only the last int is stored, as kind.
     */
    public ComposableLambdaWrapper(e_2 target, Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.fragment = target;
        this.arg0 = obj;
        this.arg1 = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.arg0;
        e_2 target = this.fragment;
        Object obj4 = this.arg1;
        // The constant 1 is what both branches pass to bm.a_2.n, not a captured mask.
        int i = 1;
        int i2 = this.kind;
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        switch (i2) {
            case 0:
                ParentFragmentRequestKeys parentFragmentRequestKeys = ExchangeChatFragment.Companion;
                ((ExchangeChatFragment) target).renderTab((ExchangeChatTab) obj3, (ExchangeChatState) obj4, composer, bm.a_2.n(i));
                return qk.f0_2.a;

            // Every kind other than 0 lands here and treats the fragment as a VidalHomeFragment.
            default:
                ((VidalHomeFragment) target).filterBar((VidalListUiState) obj3, (el.l_2) obj4, composer, bm.a_2.n(i));
                return qk.f0_2.a;
        }
    }
}
