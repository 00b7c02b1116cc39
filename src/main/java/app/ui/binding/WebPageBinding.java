/*
 * Holds five views supplied by the caller: a root CoordinatorLayout, a positive and a negative
 * Button, a MaterialToolbar and a WebView. There is no inflate or bind method, so the caller must
 * find each view and pass it in non-null.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import views.LayoutBinding;

public final class WebPageBinding implements LayoutBinding {

    @NonNull
    public final CoordinatorLayout rootCoordinator;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final WebView webView;

    public WebPageBinding(@NonNull CoordinatorLayout rootCoordinator, @NonNull Button positiveButton, @NonNull Button negativeButton, @NonNull MaterialToolbar toolbar, @NonNull WebView webView) {
        this.rootCoordinator = rootCoordinator;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
