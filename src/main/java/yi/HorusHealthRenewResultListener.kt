/*
 * Listens for fragment results. For the prescription renew request key, it forwards the chosen
 * renew series to the fragment's view model as an OnRenew intent; other keys are ignored.
 */
package yi

import android.os.Bundle

import app.prescription.PrescriptionRenewModalBottomResult
import fr.syvator.app.ui.patient.horushealth.PatientsHorusHealthHomeFragment
import fr.syvator.app.ui.prescription.main.PrescriptionIntent

import androidx.fragment.app.FragmentResultListener
import androidx.core.os.BundleCompat

internal class HorusHealthRenewResultListener(
    private val fragment: PatientsHorusHealthHomeFragment
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "prescription_renew_modal_bottom_key" -> {
                // Returns null when the entry is missing or not of that class, in which case no
                // intent is sent.
                BundleCompat.getParcelable(
                    result,
                    "prescription_renew_modal_bottom_result",
                    PrescriptionRenewModalBottomResult::class.java
                )
                    ?.let {
                        fragment.viewModel.process(PrescriptionIntent.OnRenew(it.renewSeries))
                    }
            }
        }
    }
}
