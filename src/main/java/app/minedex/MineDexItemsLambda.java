package app.minedex;

import java.util.List;

public final class MineDexItemsLambda implements kotlin.jvm.functions.Function2 {
    public final List items;

    public MineDexItemsLambda(int mode, List items) {
        this.items = items;
    }

    /**
     * Only the items reach ShimmerLoadingList. The changed flags come from a constant.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedFlagsObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedFlagsObj).getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

        MineDexScreensKt.ShimmerLoadingList(items, composer, changedFlags);

        return kotlin.Unit.INSTANCE;
    }
}
