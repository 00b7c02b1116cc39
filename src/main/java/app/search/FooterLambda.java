/*
 * Stores a SearchListViewModel with the modifier, shape, two slot values, an index and an actions
 * value for PatientItemsKt.slRequestContent, and calls that function again from invoke. The view
 * model field holds a reference, so every replay works on the same instance that was captured.
 */
package app.search;

import androidx.compose.ui.d_2;
import app.util2.Composer;
import el.Function2;
import app.ui.search.SearchListViewModel;
import qk.Unit;

// Restart lambda: re-invokes PatientItemsKt.slRequestContent with refreshed changed flags.
public final class FooterLambda implements Function2 {

    public final SearchListViewModel viewModel;

    public final d_2 modifier;

    public final c0.r1_2 shape;

    public final k1.a_2 leading;

    public final k1.a_2 trailing;

    public final int index;

    public final k1.a_2 actions;

    public final int changedBits;

    public final int defaultBits;

    public FooterLambda(SearchListViewModel viewModel, d_2 modifier, c0.r1_2 shape, k1.a_2 leading, k1.a_2 trailing, int index, k1.a_2 actions, int changedBits, int defaultBits) {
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
        // Bit 0 is set on the stored bits before bm.a_2.n, so changedBits 6 goes in as 7.
        int $changed = bm.a_2.n(this.changedBits | 1);
        // The index and defaultBits are forwarded exactly as captured, in the positions
        // slRequestContent takes them.
        PatientItemsKt.slRequestContent(this.viewModel, this.modifier, this.shape, this.leading, this.trailing, this.index, this.actions, $composer2, $changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
