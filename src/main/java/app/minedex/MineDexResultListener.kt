/*
 * Forwards fragment results to the patient fragment's view model: a string stored under "doctor"
 * in a "doctor" result becomes a SetDoctor action.
 */
package app.minedex

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import fr.syvator.app.ui.chat.module.minedex.MineDexAction
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientFragment

class MineDexResultListener(private val fragment: MineDexPatientFragment) : FragmentResultListener {
    override fun onFragmentResult(key: String, bundle: Bundle) {
        // Other keys, and a "doctor" result without that string, are ignored.
        when (key) {
            "doctor" -> {
                bundle.getString("doctor")?.run {
                    fragment.vm.process(MineDexAction.SetDoctor(this))
                }
            }
        }
    }
}
