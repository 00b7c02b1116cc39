/*
 * Binds the activity_main layout. inflate inflates it with no parent, and bind looks up the
 * toolbar, the content layout, the progress bar, a text view and the empty layout, in that order.
 * The root DrawerLayout fills both drawerLayout and navDrawer. A missing view stops the chain at
 * its id, and the single throw at the end names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import fr.syvator.app.R;

import views.LayoutBinding;

public final class DrawerBinding implements LayoutBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final DrawerLayout navDrawer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Bound from the progress_indicator id as a ProgressBar.
     */
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Holds the view with id sync_error_text.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout emptyLayout;

    public DrawerBinding(@NonNull DrawerLayout drawerLayout, @NonNull DrawerLayout navDrawer, @NonNull Toolbar toolbar, @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull ConstraintLayout emptyLayout) {
        this.drawerLayout = drawerLayout;
        this.navDrawer = navDrawer;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.emptyLayout = emptyLayout;
    }

    /** The root view: the drawer itself, which also carries the nav_drawer id. */
    @NonNull
    public DrawerLayout getRoot() {
        return drawerLayout;
    }

    /** Inflates res/layout/activity_main.xml without a parent and binds its views. */
    @NonNull
    public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * Looks the views up in root; a missing one throws NullPointerException naming its id, as the
     * other bindings do.
     */
    @NonNull
    public static DrawerBinding bind(@NonNull View root) {
        // id is reassigned before each lookup, so when a lookup returns null the throw after the
        // nested ifs names that id. For example, a missing progress_indicator stops the chain
        // before sync_error_text is tried.
        int id = R.id.toolbar;
        Toolbar toolbar = root.findViewById(id);
        if (toolbar != null) {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = root.findViewById(id);
            if (contentLayout != null) {
                id = R.id.progress_indicator;
                ProgressBar progressBar = root.findViewById(id);
                if (progressBar != null) {
                    id = R.id.sync_error_text;
                    TextView titleText = root.findViewById(id);
                    if (titleText != null) {
                        id = R.id.empty_layout;
                        ConstraintLayout emptyLayout = root.findViewById(id);
                        if (emptyLayout != null) {
                            // The root is cast to DrawerLayout only after every lookup succeeds; a
                            // root of another type throws ClassCastException here.
                            DrawerLayout drawer = (DrawerLayout) root;
                            return new DrawerBinding(drawer, drawer, toolbar, contentLayout, progressBar, titleText, emptyLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
