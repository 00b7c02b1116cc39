/*
 * Renew callback. When the view model allows renewal, it navigates to the renew modal with an
 * empty bundle and no navigation options. Otherwise it sends an OnRenew(false) intent to the view
 * model.
 */
package fr.syvator.app.ui.prescription.main

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import fr.syvator.app.R

class OpenRenewModalAction(private val fragment: PrescriptionFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            if (prescriptionViewModel.canRenew()) {
                findNavController().navigate(
                    R.id.show_renew_modal,
                    Bundle(),
                    null,
                )
            } else prescriptionViewModel.process(PrescriptionIntent.OnRenew(false))
        }
    }
}
