/*
 * Zero-argument action with two behaviours picked by variant. Variant 0 submits the current text
 * of a TextFieldValue state to a Function1 and then clears focus. Any other variant reacts to a
 * search result by its kind. The first two kinds finish SearchHomeActivity with an Intent carrying
 * a SearchDestination built from the activity's lazy team value. The third kind navigates to the
 * message search route.
 */
package app.ui.auth;

import android.content.Intent;

import app.ui.search.SearchResultHolder;
import androidx.navigation.NavController;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.focus.FocusManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import fr.syvator.app.ui.search.SearchDestination;
import fr.syvator.app.ui.search.SearchHomeActivity;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Lazy;

public final class SearchHomeResultAction implements Function0<Unit> {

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
    public final Unit invoke() {

        Object third = this.third;
        Object first = this.first;
        Object second = this.second;
        switch (this.variant) {
            case 0:
                ((Function1) first).invoke(((TextFieldValue) ((State) third).getValue()).getText());
                ((FocusManager) second).clearFocus(false);
                return Unit.INSTANCE;

            default:
                // Dispatch uses the enum ordinal of the holder's kind, so reordering that enum
                // changes which branch runs.
                int ordinal = ((SearchResultHolder) second).kind.ordinal();
                Lazy lazy = ((SearchHomeActivity) first).team;
                // Ordinal 0 targets the user home and 1 the chan home. Ordinal 2 appends the team
                // to the route, e.g. team t gives search-message?team=t.
                if (ordinal == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("result", new SearchDestination.ToUserHome((String) lazy.getValue()));
                    Unit unit = Unit.INSTANCE;
                    SearchHomeActivity searchHomeActivity = (SearchHomeActivity) first;
                    // -1 is Activity.RESULT_OK; the result is set before finish so the calling
                    // screen receives the Intent.
                    searchHomeActivity.setResult(-1, intent);
                    searchHomeActivity.finish();
                } else if (ordinal == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("result", new SearchDestination.ToChanHome((String) lazy.getValue()));
                    Unit unit = Unit.INSTANCE;
                    SearchHomeActivity searchHomeActivity = (SearchHomeActivity) first;
                    searchHomeActivity.setResult(-1, intent);
                    searchHomeActivity.finish();
                } else if (ordinal == 2) {
                    ((NavController) third).navigate("search-message?team=" + (String) lazy.getValue(), null, null);
                } else {
                    // Any ordinal above 2 throws NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
        }

    }
}
