package team.ums;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Renders umsPagerTabs with the captured list.
 */
public final class UmsListLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.foundation.pager.PagerState formCallback;
    public final ArrayList items;
    public final int changed;

    public UmsListLambda(androidx.compose.foundation.pager.PagerState formCallback, ArrayList items, int changed) {
        this.formCallback = formCallback;
        this.items = items;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of changed; for example, 8 becomes 9 and 3 stays 3.
        int i2 = this.changed | 1;
        UmsComposablesKt.umsPagerTabs(this.formCallback, this.items, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2));
        return Unit.INSTANCE;
    }
}
