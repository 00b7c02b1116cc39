/*
 * Packs five unrelated no-argument actions into one Function0, choosing the action by the id given
 * at construction and casting the single captured target to the type that action needs. Ids 0 and
 * 1 act on a prescription-renew bottom sheet and an exchange filter state and return Unit, id 2
 * inflates the image viewer layout into a DicomViewerBinding, and id 3 reports whether a list held
 * in Compose state has at most two entries. Any other id builds a MainActivityEventListener. The
 * id and target must match, because a target of the wrong type fails with ClassCastException only
 * when invoke runs.
 */
package app.prescription;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.runtime.MutableState;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.prescription.filter.ExchangeFilterState;
import app.ui.binding.DicomViewerBinding;
import app.ui2.MainActivityEventListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import fr.syvator.app.R;
import fr.syvator.app.ui.MainActivity;
import fr.syvator.app.ui.media.dicom.DicomSurfaceView;
import fr.syvator.app.ui.media.image.ImageViewerActivity;
import fr.syvator.app.ui.prescription.PrescriptionRenewModalBottomSheet;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiSupplier implements Function0 {
    /**
     * Selects the branch in invoke, and every value other than 0 to 3 falls through to the default
     * branch.
     */
    public final int id;
    /**
     * Receiver of the chosen action; its expected type depends on id, and it is not cast until
     * invoke is called.
     */
    public final Object target;

    public MultiSupplier(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            case 0:
                final PrescriptionRenewModalBottomSheet prescriptionRenewModalBottomSheet = (PrescriptionRenewModalBottomSheet) obj;
                // Hands false to the sheet's sendResultAndDismiss; this branch does nothing else
                // and returns Unit.
                prescriptionRenewModalBottomSheet.sendResultAndDismiss(false);
                return Unit.INSTANCE;
            // Clears the filter's selection by writing null into its state holder, and anything
            // reading that state sees null from then on.
            case 1:
                ((ExchangeFilterState) obj).getSelection().setValue(null);
                return Unit.INSTANCE;
            case 2:
                // Inflates the image viewer layout and binds its views; a missing view is reported by its resource name.
                ImageViewerActivity imageViewerActivity = (ImageViewerActivity) obj;
                // Inflating with no parent and attachToRoot false makes the returned view the
                // layout root itself, not attached to any hierarchy here.
                View viewInflate = imageViewerActivity.getLayoutInflater().inflate(R.layout.activity_image_viewer, null, false);
                // i2 is set to each view's ID just before that view is looked up, so when a lookup
                // returns null the throw below names the first missing view. For example, if
                // app_bar_layout and bottom_bar exist but bottom_bar_layout does not, i2 holds
                // R.id.bottom_bar_layout when the chain is left.
                int i2 = R.id.app_bar_layout;
                AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(viewInflate, R.id.app_bar_layout);
                if (appBarLayout != null) {
                    i2 = R.id.bottom_bar;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.bottom_bar);
                    if (constraintLayout != null) {
                        i2 = R.id.bottom_bar_layout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.bottom_bar_layout);
                        if (linearLayout != null) {
                            i2 = R.id.button_dicom;
                            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(viewInflate, R.id.button_dicom);
                            if (imageButton != null) {
                                i2 = R.id.button_dicom_help;
                                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(viewInflate, R.id.button_dicom_help);
                                if (imageButton2 != null) {
                                    i2 = R.id.button_download;
                                    ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(viewInflate, R.id.button_download);
                                    if (imageButton3 != null) {
                                        i2 = R.id.button_hd;
                                        ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(viewInflate, R.id.button_hd);
                                        if (imageButton4 != null) {
                                            i2 = R.id.container;
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(viewInflate, R.id.container);
                                            if (frameLayout != null) {
                                                // The root is cast without a lookup, so a root that
                                                // is not a CoordinatorLayout fails here with
                                                // ClassCastException instead of the missing-view
                                                // exception.
                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) viewInflate;
                                                i2 = R.id.image_view;
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.image_view);
                                                if (imageView != null) {
                                                    i2 = R.id.progress_indicator;
                                                    LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(viewInflate, R.id.progress_indicator);
                                                    if (linearProgressIndicator != null) {
                                                        i2 = R.id.surface_view;
                                                        DicomSurfaceView dicomSurfaceView = (DicomSurfaceView) ViewBindings.findChildViewById(viewInflate, R.id.surface_view);
                                                        if (dicomSurfaceView != null) {
                                                            i2 = R.id.toolbar;
                                                            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(viewInflate, R.id.toolbar);
                                                            if (materialToolbar != null) {
                                                                // The root is passed twice, once as the binding's
                                                                // root and once as its coordinator field, so both
                                                                // refer to the same view object.
                                                                return new DicomViewerBinding(coordinatorLayout, appBarLayout, constraintLayout, linearLayout, imageButton, imageButton2, imageButton3, imageButton4, frameLayout, coordinatorLayout, imageView, linearProgressIndicator, dicomSurfaceView, materialToolbar);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns the ID kept
                // in i2 back into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
            case 3:
                // True for sizes 0, 1 and 2 and false from 3 up; the state's value must be a
                // non-null List, since it is cast and sized directly.
                return Boolean.valueOf(((List) ((MutableState) obj).getValue()).size() <= 2);
            default:
                // A new listener is built on each call, so repeated invocations do not share an
                // instance.
                return new MainActivityEventListener((MainActivity) obj);
        }
    }
}
