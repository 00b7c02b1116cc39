/*
 * Marks an onboarding step as hidden in the preferences by recording its reference with the
 * current step version, replacing the step's existing record or appending a new one.
 */
package app.storage

import core.OnBoardingStep
import fr.syvator.app.PreferencesOuterClass.Preferences

class HideOnBoardingStepJob(private val step: OnBoardingStep) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        val currentPreferences = preferences.toBuilder()
        val existingSteps = preferences.hiddenOnBoardingStepsList
        // indexOfFirst gives -1 when the step has no record yet, which selects the append branch,
        // so hiding a step again replaces its first record instead of adding another.
        val index = existingSteps.indexOfFirst { it.reference == step.reference() }

        val nextVersion = Preferences.OnBoardingVersionedStep.newBuilder().apply {
            reference = step.reference()
            // Every step is hidden at the current version, which isOnBoardingStepHidden reads.
            version = OnBoardingStep.VERSION
        }.build()

        if (index >= 0) {
            currentPreferences.setHiddenOnBoardingSteps(index, nextVersion)
        } else {
            currentPreferences.addHiddenOnBoardingSteps(nextVersion)
        }

        return currentPreferences.build()
    }
}
