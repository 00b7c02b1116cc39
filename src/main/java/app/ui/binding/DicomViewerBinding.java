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

/**
 * Holds every view of the viewer layout. Several fields share a type, so the types alone do not
 * tell which view is which.
 */
public final class DicomViewerBinding implements LayoutBinding {
    @NonNull
    public final CoordinatorLayout rootCoordinator;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout constraintRoot;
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
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final CoordinatorLayout mainCoordinator;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final DicomSurfaceView dicomSurface;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Fourteen positional arguments with repeated types (two CoordinatorLayouts, four
     * ImageButtons). A swap compiles silently, so callers must follow the parameter order exactly.
     */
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
}
