/*
 * Replays dm.f0_2.a with the saved d0.i0_2 holder, page, page count and el.a_2 content. It gets
 * the changed bits by ORing 1 into the saved value and passing the result through bm.a_2.n.
 */
package app.form.pager;

public final class PagerSectionRestart implements el.p_2 {
    public final d0.i0_2 pagerHolder;
    public final int page;
    public final int pageCount;
    public final el.a_2 content;
    public final int changed;

    public PagerSectionRestart(d0.i0_2 pagerHolder, int page, int pageCount, el.a_2 content, int changed) {
        this.pagerHolder = pagerHolder;
        this.page = page;
        this.pageCount = pageCount;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        int changedBits = bm.a_2.n(this.changed | 1);
        // No flags argument is passed, so the changed bits are the last value after the composer.
        dm.f0_2.a(this.pagerHolder, this.page, this.pageCount, this.content, composerArg, changedBits);
        return qk.f0_2.a;
    }
}
