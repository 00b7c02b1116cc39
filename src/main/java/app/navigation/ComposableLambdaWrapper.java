package app.navigation;

import fr.syvator.app.ui.chat.ParentFragmentRequestKeys;
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment;
import fr.syvator.app.ui.vidal.VidalHomeFragment;
import app.ui.vidal.VidalListUiState;
import androidx.fragment.app.Fragment;

/**
 * One class for two composable bodies. Kind 0 renders an exchange chat tab; any other kind renders
 * the Vidal filter bar.
 */
public final class ComposableLambdaWrapper implements kotlin.jvm.functions.Function2 {

    // Selects which of the merged lambda bodies runs
    public final int kind;
    public final Fragment fragment;
    public final Object arg0;
    public final Object arg1;

    /**
     * fragment, arg0 and arg1 must have the types cast for the chosen kind, or invoke throws
     * ClassCastException.
     */
    public ComposableLambdaWrapper(Fragment target, Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.fragment = target;
        this.arg0 = obj;
        this.arg1 = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.arg0;
        Fragment target = this.fragment;
        Object obj4 = this.arg1;
        int i = 1;
        int i2 = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (i2) {
            case 0:
                ParentFragmentRequestKeys parentFragmentRequestKeys = ExchangeChatFragment.Companion;
                ((ExchangeChatFragment) target).renderTab((ExchangeChatTab) obj3, (ExchangeChatState) obj4, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i));
                return kotlin.Unit.INSTANCE;

            default:
                ((VidalHomeFragment) target).filterBar((VidalListUiState) obj3, (kotlin.jvm.functions.Function1) obj4, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i));
                return kotlin.Unit.INSTANCE;
        }
    }
}
