package app.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import app.ui.search.SearchListViewModel;
import kotlin.Unit;

// Restart lambda: re-invokes PatientItemsKt.slRequestContent with refreshed changed flags.
public final class FooterLambda implements Function2 {

    public final SearchListViewModel viewModel;

    public final Modifier modifier;

    public final androidx.compose.foundation.layout.PaddingValues shape;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl leading;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl trailing;

    public final int index;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl actions;

    public final int changedBits;

    public final int defaultBits;

    /**
     * leading, trailing and actions share one type, so their order decides placement and a swap
     * compiles silently.
     */
    public FooterLambda(SearchListViewModel viewModel, Modifier modifier, androidx.compose.foundation.layout.PaddingValues shape, androidx.compose.runtime.internal.ComposableLambdaImpl leading, androidx.compose.runtime.internal.ComposableLambdaImpl trailing, int index, androidx.compose.runtime.internal.ComposableLambdaImpl actions, int changedBits, int defaultBits) {
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.shape = shape;
        this.leading = leading;
        this.trailing = trailing;
        this.index = index;
        this.actions = actions;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // Bit 0 is always set, e.g. 0 becomes 1; defaultBits goes through unchanged.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // index stays between trailing and actions to match slRequestContent.
        PatientItemsKt.slRequestContent(this.viewModel, this.modifier, this.shape, this.leading, this.trailing, this.index, this.actions, $composer2, $changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
