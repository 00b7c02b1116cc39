/*
 * Marks the contact sync onboarding step as hidden by rewriting the view model's preferences
 * DataStore.
 */
package app.contact

import fr.syvator.app.ui.contact.ContactSyncViewModel
import app.storage.HideOnBoardingStepJob
import core.OnBoardingStep

// Hides the contact sync onboarding step
suspend fun rejectContactSync(viewModel: ContactSyncViewModel) {
    val dataStoreHelper = viewModel.dataStoreHelper
    // updateData applies the transform atomically and suspends until the new preferences are
    // stored.
    dataStoreHelper.preferencesDataStore.updateData(HideOnBoardingStepJob(OnBoardingStep.CONTACT_SYNC)::invoke)
}
