/*
 * Answers, from the list state's current layout, whether scrolling has come close enough to a
 * fixed item count, and returns the answer as a boxed Boolean.
 */
package app.form.pager;

public final class HasEnoughItemsProvider implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.foundation.lazy.LazyListState pagerHolder;
    public final int threshold;

    public HasEnoughItemsProvider(androidx.compose.foundation.lazy.LazyListState holder, int threshold) {
        this.pagerHolder = holder;
        this.threshold = threshold;
    }

    // True once the last visible item is within two positions of the threshold; always false for a zero threshold.
    @Override
    public Object invoke() {
        androidx.compose.foundation.lazy.LazyListLayoutInfo layoutInfo = pagerHolder.getLayoutInfo();
        int base = threshold;
        if (base == 0) {
            return false;
        }
        // With no visible items the index stays 0, so any non-zero threshold of 2 or less still
        // gives true.
        int last = 0;
        java.util.List<?> visibleItems = layoutInfo.getVisibleItemsInfo();
        Object lastItem = kotlin.collections.CollectionsKt.lastOrNull(visibleItems);
        if (lastItem != null) {
            last = ((androidx.compose.foundation.lazy.LazyListItemInfo) lastItem).getIndex();
        }
        // Example: a threshold of 10 gives true once the last visible index reaches 8 (8 + 2 =
        // 10), and false at index 7.
        return (last + 2) >= base;
    }
}
