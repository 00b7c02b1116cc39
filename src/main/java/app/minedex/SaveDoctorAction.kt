/*
 * Sends the chosen doctor's slug to the parent fragment manager under "doctor", the key
 * DoctorResultListener handles, and then dismisses the sheet.
 */
package app.minedex

import androidx.core.os.bundleOf
import app.ui.form2.LightUserFieldData

class SaveDoctorAction(private val fragment: MineDexPatientFragment2, private val doctor: LightUserFieldData) : () -> Unit {
    override fun invoke() {
      val bundle = bundleOf("doctor" to doctor.slug)
      fragment.parentFragmentManager.setFragmentResult("doctor", bundle)
      fragment.dismiss()
    }
}
