package app.ui.binding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import views.LayoutBinding;

/**
 * Only stores the root, toolbar and WebView references passed to the constructor; it does no
 * lookup itself.
 */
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
}
