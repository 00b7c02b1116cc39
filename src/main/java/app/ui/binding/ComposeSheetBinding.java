/*
 * Binds the compose_wrapped_bottom_sheet_dialog_fragment layout. inflate inflates it and keeps the
 * root LinearLayoutCompat together with the ComposeView inside it. The ComposeView is required; if
 * it is absent, inflation fails with a NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;

import fr.syvator.app.R;
import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class ComposeSheetBinding implements LayoutBinding {
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    @NonNull
    public final ComposeView composeContainer;

    public ComposeSheetBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootLayout, @NonNull ComposeView composeContainer) {
        this.rootLayout = rootLayout;
        this.composeContainer = composeContainer;
    }

    @NonNull
    public static ComposeSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters, and the caller must
        // add the returned root itself.
        View view = inflater.inflate(R.layout.compose_wrapped_bottom_sheet_dialog_fragment, parent, false);
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.compose_container);
        if (composeView == null) {
            String missingId = view.getResources().getResourceName(R.id.compose_container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is taken to be a LinearLayoutCompat; a root of any other type throws
        // ClassCastException here.
        androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat = (androidx.appcompat.widget.LinearLayoutCompat) view;
        return new ComposeSheetBinding(linearLayoutCompat, composeView);
    }

    /** The inflated layout's root view, as the sheets return it from onCreateView. */
    @NonNull
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootLayout;
    }
}
