/*
 * Compose lambda that shows ShimmerLoadingList for the captured items.
 */
package app.minedex;

import java.util.List;

public final class MineDexItemsLambda implements el.p_2 {
    /**
     * Read on every invocation and handed over unchanged.
     */
    public final List items;

    public MineDexItemsLambda(int mode, List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlagsObj) {
        c1.k_2 composer = (c1.k_2) composerObj;
        ((Integer) changedFlagsObj).getClass();
        int changedFlags = bm.a_2.n(1);

        MineDexScreensKt.ShimmerLoadingList(items, composer, changedFlags);

        return qk.f0_2.a;
    }
}
