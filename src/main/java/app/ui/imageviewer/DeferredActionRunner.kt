/*
 * Runs one of several deferred actions as a Function0, chosen by kind, with actual cast to
 * whatever type that action needs.
 */
package app.ui.imageviewer

import android.net.Uri
import androidx.lifecycle.viewModelScope
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.media.image.ImageViewerActivity
import fr.syvator.app.ui.onboarding.OnBoardingEffect
import fr.syvator.app.ui.onboarding.OnBoardingState
import fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel
import app.ui2.BadgeDrawable
import kotlinx.coroutines.launch

class DeferredActionRunner(private val kind: Int, private val actual: Any) : Function0<Any?> {
	/**
	 * Every kind other than 0, 1 or 2 falls into the survey branch, so actual must match kind or
	 * the cast throws.
	 */
	override fun invoke(): Any? = when (kind) {
		0 -> dk.k_2.a((actual as ImageViewerActivity).intent, "uri", Uri::class.java) as Uri?

		1 -> (actual as (OnBoardingEffect) -> Unit)(OnBoardingEffect.AskPermission(OnBoardingState.Permission.POST_NOTIFICATION))

		2 -> BadgeDrawable(actual as MainActivity)

		else -> {
            val viewModel = actual as PatientSurveyCreateSurveyViewModel
            viewModel.viewModelScope.launch { patient.survey.LoadSurveyTemplateCoroutine() }
            // Returns at once, because the launched coroutine runs later in viewModelScope and is
            // cancelled with the view model.
            Unit
		}
	}
}
