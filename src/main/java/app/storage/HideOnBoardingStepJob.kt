package app.storage

import app.core.OnBoardingStep
import fr.syvator.app.PreferencesOuterClass.Preferences

class HideOnBoardingStepJob(private val step: OnBoardingStep) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        val currentPreferences = preferences.toBuilder()
        val existingSteps = preferences.hiddenOnBoardingStepsList
        // The index is -1 when this step has not been hidden before.
        val index = existingSteps.indexOfFirst { it.reference == step.reference() }

        val nextVersion = Preferences.OnBoardingVersionedStep.newBuilder().apply {
            reference = step.reference()
            // There is no else branch, so a new step will not compile until it is given a version
            // here.
            version = when (step) {
                OnBoardingStep.FeatureDiscovery,
                OnBoardingStep.SkillUpgrade,
                OnBoardingStep.Configuration,
                OnBoardingStep.PrivacyAndLegal,
                OnBoardingStep.StayInformed -> OnBoardingStep.VERSION
            }
        }.build()

        // Replacing in place keeps only one record per reference, instead of appending a
        // duplicate.
        if (index >= 0) {
            currentPreferences.setHiddenOnBoardingSteps(index, nextVersion)
        } else {
            currentPreferences.addHiddenOnBoardingSteps(nextVersion)
        }

        return currentPreferences.build()
    }
}
