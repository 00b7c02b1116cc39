/*
 * Runs one of two no-argument actions chosen by kind, and both return Unit. Kind 0 requests focus
 * on a FocusRequester only while a MutableState flag is still false. Any other kind turns an
 * AggregatedUserSearchItem into a SearchUserContractOutput and finishes the SearchUserActivity
 * with it as its result. target and source change meaning with kind, so their types must match the
 * kind passed in.
 */
package app.ui.compose;

import android.content.Intent;

import app.ui.search.AggregatedUserSearchItem;
import app.ui.search.SearchUserContractOutput;
import fr.syvator.app.ui.search.SearchUserActivity;

import kotlin.Unit;

import timber.log.Timber;

/**
 * kind=0: runs the action once, guarded by a state flag.
 * otherwise: returns the selected user to the caller of SearchUserActivity.
 */
public final class ActionHandlerLambda implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final Object target;
    public final Object source;

    public ActionHandlerLambda(int kind, Object target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object source = this.source;
        Object target = this.target;
        switch (kind) {
            case 0: {
                androidx.compose.ui.focus.FocusRequester holder = (androidx.compose.ui.focus.FocusRequester) source;
                androidx.compose.runtime.MutableState flag = (androidx.compose.runtime.MutableState) target;

                // The flag is set true before the request, so later calls skip it even if the
                // request threw; an Exception from the request is logged as a warning and not
                // rethrown.
                if (!(Boolean) flag.getValue()) {
                  flag.setValue(Boolean.TRUE);
                  try {
                     FocusRequests.requestFocus(holder);
                  } catch (Exception error) {
                     Timber.Forest.w(error);
                  }
               }

                return Unit.INSTANCE;
            }
            default: {
                int defaultFlag$iv = SearchUserActivity.$stable;
                SearchUserActivity activity = (SearchUserActivity) target;
                AggregatedUserSearchItem item = (AggregatedUserSearchItem) source;

                Intent intent = new Intent();
                String slug = item.getItem().getSlug();
                // Only the item's slug goes back to the caller, under the extra key output.
                SearchUserContractOutput value = new SearchUserContractOutput(slug);
                intent.putExtra("output", value);

                // -1 is Activity.RESULT_OK; the activity is finished right after the result is
                // set.
                activity.setResult(-1, intent);
                activity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
