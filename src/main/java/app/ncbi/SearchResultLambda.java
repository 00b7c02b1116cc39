/*
 * A two-argument function that calls ResultCard with the captured result and click action. It uses
 * its first argument as the Composer.
 */
package app.ncbi;

import fr.syvator.app.domain.entities.ncbi.NcbiSearchResult;

public final class SearchResultLambda implements kotlin.jvm.functions.Function2 {
    public final NcbiSearchResult result;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * These are the change flags saved from the original call. invoke derives the flags it passes
     * from this value, not from its own int argument.
     */
    public final int changed;

    public SearchResultLambda(NcbiSearchResult result, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.result = result;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed, but its value goes nowhere. A null there would throw
        // NullPointerException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 of changed before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags; for example, 6 becomes 7 and 7 stays 7.
        int i2 = this.changed | 1;
        // updateChangedFlags receives the adjusted captured value on every call.
        SearchComposablesKt.ResultCard(this.result, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2));
        return kotlin.Unit.INSTANCE;
    }
}
