/*
 * A no-argument supplier whose mode decides the target's type. Mode 0 reads the history list state
 * from a MutableState of PrescriptionHomeUiState, and mode 1 returns a prescriber's display
 * profession. Any other mode inflates the DICOM help layout from a DicomHelpActivity and binds it.
 */
package app.prescription.home;

import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.binding.WebCoordinatorBinding;
import androidx.compose.runtime.MutableState;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.syvator.app.R;
import fr.syvator.app.domain.entities.PrescriberFormatted;
import fr.syvator.app.ui.media.dicom.DicomHelpActivity;

import kotlin.jvm.functions.Function0;

import androidx.viewbinding.ViewBindings;

public final class ViewBindingProvider implements Function0 {

    public final int mode;

    public final Object target;

    public ViewBindingProvider(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ((PrescriptionHomeUiState) ((MutableState) obj).getValue()).getHistory().getListState().getValue();
            case 1:
                return ((PrescriberFormatted) obj).getDisplayProfession();
            default:
                // Inflated with no parent and without attaching, so the root is returned on its
                // own. That root must be a CoordinatorLayout for the cast at the end.
                View view = ((DicomHelpActivity) obj).getLayoutInflater().inflate(R.layout.activity_dicom_help, null, false);
                // i3 tracks the id being checked, so the exception names the first required view
                // that is missing. The app bar is only checked for presence and is not kept in the
                // binding.
                int i3 = R.id.app_bar_layout;
                if (((AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar_layout)) != null) {
                    i3 = R.id.toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (materialToolbar != null) {
                        i3 = R.id.webview;
                        WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webview);
                        if (webView != null) {
                            return new WebCoordinatorBinding((CoordinatorLayout) view, materialToolbar, webView);
                        }
                    }
                }
                // Reached when any of the three lookups returns null. For example, a missing
                // toolbar makes the message end with the resource name of R.id.toolbar.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i3)));
        }
    }
}
