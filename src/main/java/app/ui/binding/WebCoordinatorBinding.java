/*
 * Binds the activity_dicom_help layout. inflate checks that the app bar is present, then finds the
 * toolbar and the WebView, and keeps them together with the root CoordinatorLayout.
 */
package app.ui.binding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import views.LayoutBinding;

public final class WebCoordinatorBinding implements LayoutBinding {

    @NonNull
    public final CoordinatorLayout rootCoordinator;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final WebView webView;

    public WebCoordinatorBinding(@NonNull CoordinatorLayout rootCoordinator, @NonNull MaterialToolbar toolbar, @NonNull WebView webView) {
        this.rootCoordinator = rootCoordinator;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Inflates activity_dicom_help without a parent; the app bar must be there but is not kept. A
     * missing view fails naming the first id not found (as ViewBindingProvider's kind 2 does).
     */
    @NonNull
    public static WebCoordinatorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        android.view.View view = inflater.inflate(fr.syvator.app.R.layout.activity_dicom_help, null, false);
        // missing is reassigned before each lookup, so the throw after the nested ifs names the
        // first id whose lookup returned null; for example, webview when only the WebView is
        // absent.
        int missing = fr.syvator.app.R.id.app_bar_layout;
        if (view.findViewById(missing) != null) {
            missing = fr.syvator.app.R.id.toolbar;
            MaterialToolbar toolbar = view.findViewById(missing);
            if (toolbar != null) {
                missing = fr.syvator.app.R.id.webview;
                WebView webView = view.findViewById(missing);
                if (webView != null) {
                    // The root is cast only once all three views have been found; a root that is
                    // not a CoordinatorLayout throws ClassCastException here.
                    return new WebCoordinatorBinding((CoordinatorLayout) view, toolbar, webView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missing)));
    }
}
