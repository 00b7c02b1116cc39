/*
 * Turns navigation events into actions on the given fragment. OpenAddDoctor shows
 * MineDexAddPatientPickDoctorFragment as a dialog, and NavigateToPatient moves to the patient
 * screen; OnPatientUpdated does nothing. The class is a suspend function of scope and event, so it
 * fits wherever such a collector is expected. It reads the fragment's navArgs on each event.
 */
package fr.syvator.app.ui.chat.module.minedex

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import fr.syvator.app.R
import kotlinx.coroutines.CoroutineScope
import app.flow.getNavigationController
import app.minedex.MineDexPatientFragment2 as MineDexAddPatientPickDoctorFragment
import app.minedex.MineDexPatientFragmentArgs
import app.minedex.ShowChatFragmentAction

class MineDexAddPatientEffectCollector(
    private val fragment: MineDexAddPatientFragment
) : suspend (CoroutineScope, MineDexNavigationEvent) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: MineDexNavigationEvent) {
        when (value) {
            MineDexNavigationEvent.OpenAddDoctor -> {
                // A new dialog is made for each event. The chan slug is passed under the key
                // "slug", not "chanSlug".
                val dialog = MineDexAddPatientPickDoctorFragment()
                dialog.arguments =
                    bundleOf(
                        "team" to fragment.navArgs.team,
                        "slug" to fragment.navArgs.chanSlug
                    )
                // Shown in the child fragment manager, where the fragment listens for the "doctor" pick.
                dialog.show(
                    fragment.childFragmentManager,
                    "MineDexAddPatientPickDoctorFragment"
                )
            }

            is MineDexNavigationEvent.NavigateToPatient -> {
                // With no navigation controller the event is dropped without any error.
                val navController = fragment.getNavigationController()
                if (navController != null) {
                    val args = MineDexPatientFragmentArgs(
                        team = fragment.navArgs.team,
                        chanSlug = fragment.navArgs.chanSlug,
                        patientSlug = value.slug,
                    )
                    // The keys "team", "chanSlug" and "patientSlug" are the ones
                    // MineDexPatientViewModel requires. Leaving one out makes that ViewModel
                    // throw.
                    val bundle = Bundle()
                    // The args object only gathers the values; they are copied into a plain Bundle
                    // for navigate.
                    bundle.putString("team", args.team)
                    bundle.putString("chanSlug", args.chanSlug)
                    bundle.putString("patientSlug", args.patientSlug)
                    // ShowChatFragmentAction()::invoke serves as the navOptions builder block for
                    // this navigation.
                    navController.navigate(
                        R.id.pain_care_patient_fragment,
                        bundle,
                        navOptions(ShowChatFragmentAction()::invoke)
                    )
                }
            }

            is MineDexNavigationEvent.OnPatientUpdated -> Unit
        }
    }
}
