/*
 * Groups eight unrelated no-argument actions selected by the classId fixed at construction, each
 * casting the single stored target to its own type. Some branches read state (a set's size, intent
 * extras, validation status), while others act (finish the activity, start a filters coroutine,
 * navigate or pop back). hasError is local to each call and only the validation branch sets it.
 */
package app.conference;

import app.hilt.base.BaseActivity;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import androidx.compose.runtime.MutableState;

import fr.syvator.app.ui.chat.module.minedex.MineDexPatientFragment;
import fr.syvator.app.ui.register.RegisterCguActivity;
import fr.syvator.app.ui.register.RegisterCguNavigation;
import fr.syvator.app.ui.search.SearchHomeActivity;

import app.prescription.filter.UserHomeFiltersViewModel;
import app.prescription.filter.UserHomeFiltersViewModel.UserHomeFiltersCollector;

import io.github.brarotro.kotoseform.Element;
import io.github.brarotro.kotoseform.ValidationError;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import app.flow.NavigationKtKt;

import app.benchmark.ViewModelStateIn;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

public final class MultiActionLambda implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ MultiActionLambda(int classId, Object target) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final Object invoke() {
        boolean hasError = false;
        switch (this.$r8$classId) {
            case 0:
                // Reports how many elements are in the set that the MutableState holds at the
                // moment of the call.
                return Integer.valueOf(((Set) ((MutableState) this.f$0).getValue()).size());
            case 1:
                // A missing "read" extra counts as false, and the OR with false leaves the extra's
                // value unchanged.
                boolean booleanExtra = false | ((RegisterCguActivity) this.f$0).getIntent().getBooleanExtra("read", false);
                String stringExtra = ((RegisterCguActivity) this.f$0).getIntent().getStringExtra("type");
                // The "type" extra is required: without it no Args are built and the call throws.
                if (stringExtra != null) {
                    return new RegisterCguNavigation.Args(booleanExtra, stringExtra);
                }
                throw new IllegalStateException("type arg not found");
            case 2:
                // True as soon as one validation error is not a mere warning.
                Iterable iterable = (Iterable) ((Element) this.f$0).getErrorsState().getValue();
                // An empty collection skips the loop and yields false, while an Iterable that is
                // not a Collection is always iterated. For example, errors [warning, warning] give
                // false, and [warning, error] stop at the second element and give true.
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        if (!((ValidationError) it.next()).getAsWarning()) {
                            hasError = true;
                            break;
                        }
                    }
                }
                return Boolean.valueOf(hasError);
            case 3:
                // Returns null when the activity's intent carries no such extra.
                return ((BaseActivity) this.f$0).getIntent().getStringExtra("__app_modal_intent_id");
            case 4:
                ((SearchHomeActivity) this.f$0).setResult(0);
                ((SearchHomeActivity) this.f$0).finish();
                return Unit.INSTANCE;
            case 5:
                // Starts the collector in the view model's scope with the default start mode, so
                // it is tied to that view model's lifetime and ends when the view model is
                // cleared.
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope((UserHomeFiltersViewModel) this.f$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserHomeFiltersCollector((UserHomeFiltersViewModel) this.f$0, null));
                return Unit.INSTANCE;
            case 6:
                ((NavHostController) this.f$0).navigate(ViewModelStateIn.INSTANCE);
                return Unit.INSTANCE;
            default:
                // The fragment may have no navigation controller, and in that case the call does
                // nothing.
                NavController navigationController = NavigationKtKt.getNavigationController((MineDexPatientFragment) this.f$0);
                if (navigationController != null) {
                    navigationController.popBackStack();
                }
                return Unit.INSTANCE;
        }
    }
}
