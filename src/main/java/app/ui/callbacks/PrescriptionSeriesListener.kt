package app.ui.callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.prescription3.SeriesModalBottomResult
import fr.syvator.app.ui.prescription.main.PrescriptionFragment
import fr.syvator.app.ui.prescription.main.PrescriptionIntent
import io.sentry.f3_2
import io.sentry.l5_2
import io.sentry.IScope
import io.sentry.z2_2

/**
 * Handles the result of the prescription series modal and also serves as two Sentry callbacks,
 * depending on what [owner] is.
 */
class PrescriptionSeriesListener(private val owner: Any) : FragmentResultListener, io.sentry.util.f_2.a_2, f3_2.a_2 {

    /**
     * The owner must be an IScope for this callback, or the cast throws ClassCastException. A fresh
     * z2_2 is passed on in place of options.
     */
    override fun a(options: z2_2) {
        val newOptions = z2_2()
        (owner as IScope).I(newOptions)
    }

    override fun onFragmentResult(
        requestKey: String,
        result: Bundle,
    ) {
        // Any other request key is ignored.
        when (requestKey) {
            "prescription_series_modal_bottom_key" -> {
                // If the lookup gives null, nothing runs.
                androidx.core.os.BundleCompat.getParcelable(result, "prescription_series_modal_bottom_result", SeriesModalBottomResult::class.java)?.let {
                    val fragment = owner as PrescriptionFragment
                    // The dismissal runs before the document change is sent.
                    if (it.forwardDismiss) {
                        androidx.navigation.fragment.findNavController(fragment).x()
                    }
                    val slug = it.slug
                    // A null slug sends no OnDocumentChange intent.
                    if (slug != null) {
                        fragment.prescriptionViewModel.handleIntent(
                            PrescriptionIntent.OnDocumentChange(slug),
                        )
                    }
                }
            }
        }
    }

    /**
     * The owner must be an l5_2 here.
     */
    override fun c(): Any? = l5_2.b(owner as l5_2)
}
