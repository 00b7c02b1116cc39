/*
 * Two-argument composable callback that calls SearchMembersScaffold again with the captured search
 * view model, padding values, content, back callback and enabled flag, plus the Composer it
 * receives.
 */
package app.team.flows;

import app.ui.search.SearchListViewModel;
import androidx.compose.foundation.layout.PaddingValues;

public final class TeamContentLambda implements kotlin.jvm.functions.Function2 {
    public final PaddingValues paddingValues;
    public final SearchListViewModel searchViewModel;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 content;
    public final int changedFlags;
    public final kotlin.jvm.functions.Function0 onBack;

    public TeamContentLambda(SearchListViewModel searchViewModel, PaddingValues paddingValues, kotlin.jvm.functions.Function1 content, kotlin.jvm.functions.Function0 onBack, boolean enabled, int changedFlags) {
        this.searchViewModel = searchViewModel;
        this.paddingValues = paddingValues;
        this.content = content;
        this.onBack = onBack;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        androidx.compose.runtime.Composer row = (androidx.compose.runtime.Composer) left;
        ((Integer) right).intValue();
        // changedFlags | 1 forces the lowest bit on, so 2 becomes 3, before updateChangedFlags
        // adjusts the result for this call.
        int mask = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        MembersSearchScreenKt.SearchMembersScaffold(searchViewModel, paddingValues, content, onBack, enabled, row, mask);
        return kotlin.Unit.INSTANCE;
    }
}
