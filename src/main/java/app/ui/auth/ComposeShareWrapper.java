/*
 * Two-variant composable lambda. Variant 0 renders FormContainer for a Form with a Modifier. Any
 * other variant renders SearchResultRow for a share item with its a_2 action. It keeps the
 * constructor's changed value and feeds it into the forwarded flags.
 */
package app.ui.auth;

import androidx.compose.ui.Modifier;
import app.util2.k_2;
import el.a_2;
import el.p_2;
import fr.syvator.app.ui.share.ShareChatSelectViewModel;
import fr.syvator.app.ui.share.ShareSearchKt;
import io.github.brarotro.kotoseform.Form;
import qk.f0_2;

public final class ComposeShareWrapper implements p_2 {

    public final int variant;
    public final int changed;
    public final Object first;
    public final Object second;

    public ComposeShareWrapper(int changed, int variant, Object first, Object second) {
        this.changed = changed;
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {

        switch (this.variant) {
            case 0:
                ((Integer) changedArg).intValue();
                // The low bit is forced on by or-ing with 1; for example changed 4 becomes 5
                // before bm.a_2.n.
                AuthScreensKt.FormContainer((Form) this.first, (Modifier) this.second, (k_2) composer, bm.a_2.n(this.changed | 1));
                return f0_2.a;

            default:
                ((Integer) changedArg).intValue();
                ShareSearchKt.SearchResultRow((ShareChatSelectViewModel.ShareSelectItem) this.first, (a_2) this.second, (k_2) composer, bm.a_2.n(this.changed | 1));
                return f0_2.a;
        }

    }
}
