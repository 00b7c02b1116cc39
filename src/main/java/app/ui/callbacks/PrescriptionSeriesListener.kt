package app.ui.callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.prescription3.SeriesModalBottomResult
import fr.syvator.app.ui.prescription.main.PrescriptionFragment
import fr.syvator.app.ui.prescription.main.PrescriptionIntent
import io.sentry.Scope
import io.sentry.SentryOptions
import io.sentry.IScope
import io.sentry.PropagationContext

/**
 * Handles the result of the prescription series modal and also serves as two Sentry callbacks,
 * depending on what [owner] is.
 */
class PrescriptionSeriesListener(private val owner: Any) : FragmentResultListener, io.sentry.util.LazyEvaluator.Evaluator<Any?>, Scope.IWithPropagationContext {

    /**
     * The owner must be an IScope for this callback, or the cast throws ClassCastException. A fresh
     * PropagationContext is passed on in place of options.
     */
    override fun accept(options: PropagationContext) {
        val newOptions = PropagationContext()
        (owner as IScope).setPropagationContext(newOptions)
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
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
                    }
                    val slug = it.slug
                    // A null slug sends no OnDocumentChange intent.
                    if (slug != null) {
                        fragment.prescriptionViewModel.process(
                            PrescriptionIntent.OnDocumentChange(slug),
                        )
                    }
                }
            }
        }
    }

    /**
     * The owner must be a SentryOptions here.
     */
    override fun evaluate(): Any = io.sentry.JsonSerializer(owner as SentryOptions)
}
