package app.ui.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import views.LayoutBinding;

/**
 * drawerLayout and navDrawer are both DrawerLayout, so passing them in the wrong order compiles.
 */
public final class DrawerBinding implements LayoutBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final DrawerLayout navDrawer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout emptyLayout;

    /**
     * contentLayout and emptyLayout are both ConstraintLayout; their order must follow the
     * parameter list.
     */
    public DrawerBinding(@NonNull DrawerLayout drawerLayout, @NonNull DrawerLayout navDrawer, @NonNull Toolbar toolbar, @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull ConstraintLayout emptyLayout) {
        this.drawerLayout = drawerLayout;
        this.navDrawer = navDrawer;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.emptyLayout = emptyLayout;
    }
}
