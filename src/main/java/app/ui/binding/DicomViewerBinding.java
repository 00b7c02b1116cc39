/*
 * Binds the activity_image_viewer layout. inflate inflates it with no parent and looks up twelve
 * child views by id through required, which throws NullPointerException naming the first id it
 * cannot find. The root CoordinatorLayout fills both rootCoordinator and mainCoordinator, so those
 * two fields hold the same view. Field names follow constructor position rather than the ids:
 * firstButton to fourthButton hold button_dicom, button_dicom_help, button_download and button_hd,
 * and constraintRoot holds bottom_bar.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import fr.syvator.app.ui.media.dicom.DicomSurfaceView;
import views.LayoutBinding;

public final class DicomViewerBinding implements LayoutBinding {
    @NonNull
    public final CoordinatorLayout rootCoordinator;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout constraintRoot;
    /**
     * Holds the view with id bottom_bar_layout.
     */
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final ImageButton firstButton;
    @NonNull
    public final ImageButton secondButton;
    @NonNull
    public final ImageButton thirdButton;
    @NonNull
    public final ImageButton fourthButton;
    /**
     * Holds the view with id container.
     */
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final CoordinatorLayout mainCoordinator;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    /**
     * Holds the view with id surface_view.
     */
    @NonNull
    public final DicomSurfaceView dicomSurface;
    @NonNull
    public final MaterialToolbar toolbar;

    public DicomViewerBinding(@NonNull CoordinatorLayout rootCoordinator, @NonNull AppBarLayout appBar, @NonNull ConstraintLayout constraintRoot, @NonNull LinearLayout bottomBar, @NonNull ImageButton firstButton, @NonNull ImageButton secondButton, @NonNull ImageButton thirdButton, @NonNull ImageButton fourthButton, @NonNull FrameLayout frameContainer, @NonNull CoordinatorLayout mainCoordinator, @NonNull ImageView previewImage, @NonNull LinearProgressIndicator progressIndicator, @NonNull DicomSurfaceView dicomSurface, @NonNull MaterialToolbar toolbar) {
        this.rootCoordinator = rootCoordinator;
        this.appBar = appBar;
        this.constraintRoot = constraintRoot;
        this.bottomBar = bottomBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.frameContainer = frameContainer;
        this.mainCoordinator = mainCoordinator;
        this.previewImage = previewImage;
        this.progressIndicator = progressIndicator;
        this.dicomSurface = dicomSurface;
        this.toolbar = toolbar;
    }

    /**
     * Inflates activity_image_viewer without a parent. The layout has one coordinator: it is both
     * the root and the main coordinator (insets, system bars, snackbars).
     */
    @NonNull
    public static DicomViewerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        android.view.View view = inflater.inflate(fr.syvator.app.R.layout.activity_image_viewer, null, false);
        // The layout's root must be a CoordinatorLayout, or this cast throws ClassCastException.
        CoordinatorLayout root = (CoordinatorLayout) view;
        // Arguments are evaluated left to right, so the lookups run in this order and the first
        // missing id is the one reported. Each cast throws ClassCastException if the view found
        // has another type.
        return new DicomViewerBinding(
                root,
                (AppBarLayout) required(view, fr.syvator.app.R.id.app_bar_layout),
                (ConstraintLayout) required(view, fr.syvator.app.R.id.bottom_bar),
                (LinearLayout) required(view, fr.syvator.app.R.id.bottom_bar_layout),
                (ImageButton) required(view, fr.syvator.app.R.id.button_dicom),
                (ImageButton) required(view, fr.syvator.app.R.id.button_dicom_help),
                (ImageButton) required(view, fr.syvator.app.R.id.button_download),
                (ImageButton) required(view, fr.syvator.app.R.id.button_hd),
                (FrameLayout) required(view, fr.syvator.app.R.id.container),
                root,
                (ImageView) required(view, fr.syvator.app.R.id.image_view),
                (LinearProgressIndicator) required(view, fr.syvator.app.R.id.progress_indicator),
                (DicomSurfaceView) required(view, fr.syvator.app.R.id.surface_view),
                (MaterialToolbar) required(view, fr.syvator.app.R.id.toolbar));
    }

    /** A view of the layout that must be there; a missing one fails naming its id. */
    private static android.view.View required(android.view.View root, int id) {
        // findViewById searches root and all of its descendants, so a view nested at any depth is
        // found.
        android.view.View child = root.findViewById(id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    /** The inflated layout's root, as the activity sets it as its content. */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootCoordinator;
    }
}
