/*
 * One owner backs three callbacks, and its expected type depends on the callback used. As a
 * long-click listener, it turns a long press on a bottom sheet drag handle into an accessibility
 * click. As a fragment result listener, it forwards a chosen series slug to a fragment's view
 * model. As a value provider, it creates an instance from a factory. Each method casts owner, so
 * only the method that fits the owner's real type runs without a ClassCastException.
 */
package app.prescription2

import android.os.Bundle
import android.view.View
import app.factory.InstanceFactory
import app.prescription3.SeriesModalBottomResult
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import app.util.ValueProvider
import android.view.View.OnLongClickListener as ViewLongClickListener
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import fr.syvator.app.ui.patient.horushealth.PatientsHorusHealthHomeFragment
import fr.syvator.app.ui.prescription.main.PrescriptionIntent
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

// Shared callback class: what owner holds depends on which interface is used.
class PrescriptionSheetCallbacks(
    private val owner: Any
) : FragmentResultListener, ViewLongClickListener, ValueProvider {

    override fun onLongClick(view: View): Boolean {
        // The long click counts as consumed only if the accessibility click action reports
        // success.
        return ViewCompat.performAccessibilityAction(owner as BottomSheetDragHandleView, AccessibilityNodeInfoCompat.ACTION_CLICK, null)
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        if (requestKey != "prescription_series_modal_bottom_key") return

        val result: SeriesModalBottomResult? = BundleCompat.getParcelable(
            bundle,
            "prescription_series_modal_bottom_result",
            SeriesModalBottomResult::class.java
        )
        // A missing result or a null slug leaves the document unchanged, and only a present slug
        // sends OnDocumentChange.
        if (result != null && result.slug != null) {
            (owner as PatientsHorusHealthHomeFragment).viewModel
                .process(PrescriptionIntent.OnDocumentChange(result.slug))
        }
    }

    override fun get(): Any = (owner as InstanceFactory).create()
}
