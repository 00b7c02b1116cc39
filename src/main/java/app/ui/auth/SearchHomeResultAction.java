package app.ui.auth;

import android.content.Intent;

import app.ui.search.SearchResultHolder;
import a4.c_2;
import app.nav.destinations.r_2;
import app.nav.destinations.v0_2;
import app.util2.p1_2;
import render.frame.p0_2;
import el.a_2;
import el.l_2;
import fr.syvator.app.ui.search.SearchDestination;
import fr.syvator.app.ui.search.SearchHomeActivity;
import qk.f0_2;
import qk.m_2;
import qk.t_2;
import t1.k_2;

/**
 * Runs one of two behaviours picked by variant. The Object fields are cast differently per branch,
 * so a constructor call whose objects don't match its variant fails with ClassCastException only
 * when c() runs.
 */
public final class SearchHomeResultAction implements a_2 {

    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public SearchHomeResultAction(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object c() {

        Object third = this.third;
        Object first = this.first;
        Object second = this.second;
        switch (this.variant) {
            // Variant 0 passes a value read from the state in third to the callback in first, then
            // calls o(false) on second.
            case 0:
                ((l_2) first).invoke(((p0_2) ((p1_2) third).getValue()).a_5.m);
                ((k_2) second).o(false);
                return f0_2.a;

            default:
                // The branches follow the constant order of kind, so reordering that enum changes
                // which branch runs.
                int ordinal = ((SearchResultHolder) second).kind.ordinal();
                t_2 lazy = ((SearchHomeActivity) first).lazyTitle;
                if (ordinal == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("result", new SearchDestination.TeamSelected((String) lazy.getValue()));
                    f0_2 unit = f0_2.a;
                    SearchHomeActivity searchHomeActivity = (SearchHomeActivity) first;
                    // -1 is Activity.RESULT_OK. The result is set before finish() so the caller
                    // receives the "result" extra.
                    searchHomeActivity.setResult(-1, intent);
                    searchHomeActivity.finish();
                } else if (ordinal == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("result", new SearchDestination.TeamResult((String) lazy.getValue()));
                    f0_2 unit = f0_2.a;
                    SearchHomeActivity searchHomeActivity = (SearchHomeActivity) first;
                    searchHomeActivity.setResult(-1, intent);
                    searchHomeActivity.finish();
                } else if (ordinal == 2) {
                    // This kind leaves the activity open and navigates to a route built from the
                    // team value instead.
                    r_2.w((v0_2) third, c_2.c("search-message?team=", (String) lazy.getValue()), null, 6);
                } else {
                    // Any ordinal beyond 2 throws rather than silently doing nothing.
                    throw new m_2();
                }
                return f0_2.a;
        }

    }
}
