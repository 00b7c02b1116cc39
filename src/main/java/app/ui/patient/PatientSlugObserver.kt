/*
 * Handles the result of a picker and adds the chosen entity to the form's selection in the
 * fragment's view model.
 */
package app.ui.patient

import app.ui.form2.ResultValue
import androidx.activity.result.ActivityResultCallback
import fr.syvator.app.domain.entities.LightEntity
import fr.syvator.app.ui.patient.PatientDetailsFormFragment
import kotlinx.coroutines.flow.update
import timber.log.Timber

class PatientSlugObserver(private val fragment: PatientDetailsFormFragment) : ActivityResultCallback<ResultValue?> {
    override fun onActivityResult(resultValue: ResultValue?) {
        when (resultValue) {
            is ResultValue.ChanValue -> Timber.w("That is not supposed to happen")
            is ResultValue.EntityValue -> {
                val viewModel = fragment.viewModel
                val slug = resultValue.value.slug
                // Errors are cleared before the selection changes.
                viewModel.clearErrors()
                // update applies the change to the flow's current value atomically.
                viewModel.selectedEntitySlugs.update { selectedSlugs -> selectedSlugs + slug }
                // A placeholder is stored only for an unknown slug, so an existing entry is not
                // overwritten. For example, slug "abc" gets display text "@abc".
                if (slug !in viewModel.entitiesBySlug.keys) {
                    viewModel.entitiesBySlug[slug] = LightEntity(
                        slug,
                        "@$slug"
                    )
                }
            }
            // A null result changes nothing.
            null -> {}
        }
    }
}
