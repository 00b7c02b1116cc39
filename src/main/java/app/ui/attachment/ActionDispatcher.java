/*
 * Runs one of several unrelated small actions on a single target object, chosen by the kind fixed
 * at construction. The branches clear a Compose boolean state, inflate the RegisterCguActivity
 * layout into a WebPageBinding, or test form validation errors for warnings. Others pop a
 * navigation back stack, dismiss a ChatDetailsFragment2, pass "stop" to a ChatFormFunctionRef, or
 * call showProfessionStep on a ProfessionViewModel.
 */
package app.ui.attachment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.binding.WebPageBinding;

import app.ui.chat.ChatDetailsFragment2;

import app.chat.ChatFormFunctionRef;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.syvator.app.R;
import fr.syvator.app.ui.register.RegisterCguActivity;
import fr.syvator.app.ui.team.profession.ProfessionViewModel;

import io.github.brarotro.kotoseform.Element;
import io.github.brarotro.kotoseform.ValidationError;

import java.util.Collection;
import java.util.Iterator;

import androidx.navigation.NavController;

// Shared callback; kind selects the action run on target.
public final class ActionDispatcher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * target's type must match kind. Any kind outside 0–5 runs the ProfessionViewModel branch.
     * Case 1 returns a binding, case 2 a Boolean, and every other case returns kotlin.Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((androidx.compose.runtime.MutableState) obj).setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 1:
                int initialValue = RegisterCguActivity.$stable;
                // Inflated with a null parent and attachToParent false, so the root comes back
                // detached and must be a CoordinatorLayout for the binding.
                View inflate = ((RegisterCguActivity) obj).getLayoutInflater().inflate(R.layout.activity_register_cgu, null, false);
                // missingId is moved to each id just before its lookup, so the exception names the
                // first absent view. For example, if the accept button is found but the app bar is
                // not, the message names R.id.app_bar_layout.
                int missingId = R.id.accept_button;
                Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.accept_button);
                if (button != null) {
                    missingId = R.id.app_bar_layout;
                    AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.app_bar_layout);
                    if (appBarLayout != null) {
                        missingId = R.id.bottom_wrapper;
                        FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.bottom_wrapper);
                        if (frameLayout != null) {
                            missingId = R.id.read_all_button;
                            Button button2 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.read_all_button);
                            if (button2 != null) {
                                missingId = R.id.toolbar;
                                MaterialToolbar materialToolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                if (materialToolbar != null) {
                                    missingId = R.id.webview;
                                    WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.webview);
                                    if (webView != null) {
                                        // The app bar and bottom wrapper are only checked for
                                        // presence; the binding keeps the root, both buttons, the
                                        // toolbar and the web view.
                                        return new WebPageBinding((CoordinatorLayout) inflate, button, button2, materialToolbar, webView);
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            case 2:
                Iterable errorsState = (Iterable) ((Element) obj).getErrorsState().getValue();
                boolean hasWarning = false;
                // An empty Collection skips the loop and yields false; any other Iterable goes
                // through the loop.
                if (!(errorsState instanceof Collection) || !((Collection) errorsState).isEmpty()) {
                    Iterator it = errorsState.iterator();
                    // The loop exits early only at an error whose getAsWarning() is true, which
                    // then makes the result true; running out of errors returns false. For
                    // example, a plain error followed by a warning gives true.
                    do {
                        if (!it.hasNext()) {
                            return hasWarning;
                        }
                    } while (!((ValidationError) it.next()).getAsWarning());
                    hasWarning = true;
                }
                return hasWarning;
            // The boolean from popBackStack() is discarded.
            case 3:
                ((NavController) obj).popBackStack();
                return kotlin.Unit.INSTANCE;
            case 4:
                ChatDetailsFragment2 chatDetailsFragment2 = (ChatDetailsFragment2) obj;
                chatDetailsFragment2.getOnDismiss().invoke();
                chatDetailsFragment2.dismiss();
                return kotlin.Unit.INSTANCE;
            case 5:
                ((ChatFormFunctionRef) obj).invoke("stop");
                return kotlin.Unit.INSTANCE;
            default:
                ((ProfessionViewModel) obj).showProfessionStep();
                return kotlin.Unit.INSTANCE;
        }
    }
}
