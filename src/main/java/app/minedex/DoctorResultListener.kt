/*
 * Relays a fragment result into the add-patient form's view model; SaveDoctorAction sends a doctor
 * slug under the key "doctor".
 */
package app.minedex

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import fr.syvator.app.ui.chat.module.minedex.MineDexAddPatientFragment
import fr.syvator.app.ui.chat.module.minedex.MineDexFormEvent

class DoctorResultListener(private val fragment: MineDexAddPatientFragment) : FragmentResultListener {
    override fun onFragmentResult(key: String, bundle: Bundle) {
        when (key) {
            "doctor" -> bundle.getString("doctor")?.let {
                fragment.vm.dispatch(MineDexFormEvent.SetDoctor(it))
            }
        }
    }
}
