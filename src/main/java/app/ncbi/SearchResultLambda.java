package app.ncbi;

import fr.syvator.app.domain.entities.ncbi.NcbiSearchResult;

public final class SearchResultLambda implements el.p_2 {
    public final NcbiSearchResult result;
    public final el.a_2 onClick;
    public final int changed;

    public SearchResultLambda(NcbiSearchResult result, el.a_2 onClick, int changed) {
        this.result = result;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 of changed before bm.a_2.n; for example, 6 becomes 7 and 7 stays 7.
        int i2 = this.changed | 1;
        SearchComposables.ResultCard(this.result, this.onClick, composer, bm.a_2.n(i2));
        return qk.f0_2.a;
    }
}
