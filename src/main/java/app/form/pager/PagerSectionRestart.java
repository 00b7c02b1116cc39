package app.form.pager;

/**
 * Repeats dm.f0_2.a with the stored pager holder, page, page count and content.
 */
public final class PagerSectionRestart implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.foundation.lazy.LazyListState pagerHolder;
    public final int page;
    public final int pageCount;
    public final kotlin.jvm.functions.Function0 content;
    public final int changed;

    public PagerSectionRestart(androidx.compose.foundation.lazy.LazyListState pagerHolder, int page, int pageCount, kotlin.jvm.functions.Function0 content, int changed) {
        this.pagerHolder = pagerHolder;
        this.page = page;
        this.pageCount = pageCount;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // Stored bits OR-ed with 1; the incoming changed argument only gets cast and null-checked
        // above.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        dm.f0_2.a(this.pagerHolder, this.page, this.pageCount, this.content, composerArg, changedBits);
        return kotlin.Unit.INSTANCE;
    }
}
