package app.ui.auth;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import fr.syvator.app.ui.share.ShareChatSelectViewModel;
import fr.syvator.app.ui.share.ShareSearchKt;
import io.github.brarotro.kotoseform.Form;
import kotlin.Unit;

/**
 * Unlike the other wrappers this one keeps changed and forwards it with its lowest bit set.
 */
public final class ComposeShareWrapper implements Function2 {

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
                // changed | 1 forces the lowest bit on, so 6 becomes 7 and 7 stays 7.
                AuthScreensKt.FormContainer((Form) this.first, (Modifier) this.second, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;

            default:
                ((Integer) changedArg).intValue();
                ShareSearchKt.SearchResultRow((ShareChatSelectViewModel.ShareSelectItem) this.first, (Function0) this.second, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }

    }
}
