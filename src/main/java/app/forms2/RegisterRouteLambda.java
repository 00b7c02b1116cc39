package app.forms2;

import fr.syvator.app.domain.entities.FullUser;
import fr.syvator.app.ui.register.RegisterScreenKt;
import fr.syvator.app.ui.team.ums.UmsScreenKt;

public final class RegisterRouteLambda implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final Object value;
    public final Object extra;

    /**
     * The first argument is ignored. Index picks the target in invoke.
     */
    public RegisterRouteLambda(int unused, int index, Object value, Object extra) {
        this.index = index;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        int selector = this.index;
        androidx.compose.runtime.Composer row = (androidx.compose.runtime.Composer) left;
        ((Integer) right).getClass();
        // Index 0 needs a androidx.compose.foundation.layout.PaddingValues value and an kotlin.jvm.functions.Function0 extra. Other indexes need a FullUser and a
        // String. A mismatch throws ClassCastException.
        switch (selector) {
            case 0: {
                int mask = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                RegisterScreenKt.RegisterTopBar((androidx.compose.foundation.layout.PaddingValues) value, (kotlin.jvm.functions.Function0) extra, row, mask);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int mask = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                UmsScreenKt.UserMenuItem((FullUser) value, (String) extra, row, mask);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
