/*
 * One no-argument callback whose behavior is picked by kind, each branch casting target and
 * argument to the types it needs. The branches clear two boolean states, return a search result,
 * forward an item event, save a signature image, pick a patient, or navigate to a survey form. A
 * mismatched kind and argument pair throws ClassCastException when invoked, not when constructed.
 */
package app.support

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.navigation.navOptions
import app.common.NavOptionsConfigurer
import app.compose.ItemEvent
import app.flow.getNavigationController
import app.storage.FileCacheManager
import app.team.directory.ProfessionalInformationDialog
import app.team.directory.ProfessionalInformationViewModel
import app.ui.search.ListItem
import app.ui.search.SearchResultItem
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.ui.patient.PatientNewObservationFragment
import fr.syvator.app.ui.patient.survey.PatientSurveyCreatedSurveyFragment
import fr.syvator.app.ui.search.SelectableSearchActivity

@Suppress("UNCHECKED_CAST")
class MultiActionFunction0(val kind: Int, val target: Any, val argument: Any) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                (target as MutableState<Boolean>).value = false
                (argument as MutableState<Boolean>).value = false
            }

            // Finishes the search activity with the selected item's data as the result.
            1 -> {
                SelectableSearchActivity.finishWithResult(target as SelectableSearchActivity, (argument as SearchResultItem<*>).data)
            }

            2 -> {
                (target as (ItemEvent) -> Unit)(argument as ItemEvent)
            }

            // Renders the ComposeView to an ARGB_8888 bitmap and writes it as JPEG at quality 100
            // to a signature uri from the view model's file manager.
            3 -> {
                target as ProfessionalInformationDialog
                val viewModel = target.viewModel
                val bitmap = (argument as ComposeView).drawToBitmap(Bitmap.Config.ARGB_8888)
                val fileManager = viewModel.fileManager
                // contentUri is set back to null when the uri, the stream or the compression
                // fails, which is what the later check tests.
                var contentUri: Uri? = fileManager.createUri(FileCacheManager.FileType.SIGNATURE)
                if (contentUri != null) {
                    val stream = fileManager.openStream(contentUri)
                    if (stream != null) {
                        val compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        // The stream is closed and the bitmap recycled before the result is
                        // checked, so both happen even when compress returns false.
                        stream.close()
                        bitmap.recycle()
                        if (!compressed) {
                            contentUri = null
                        }
                    } else {
                        contentUri = null
                    }
                }
                // On any failure the dialog stays open and the callback is not called. On success
                // the callback runs before dismiss.
                if (contentUri != null) {
                    target.uploadSignatureDialogCallback?.invoke(contentUri)
                    target.dismiss()
                }
            }
            4 -> {
                (target as PatientNewObservationFragment).onPatientClick(
                    argument as ListItem
                )
            }
            else -> {
                // Any kind not matched above lands here, not only kind 5. The fragment's nav args
                // supply team, patient and current survey, and argument supplies the next survey's
                // slug.
                target as PatientSurveyCreatedSurveyFragment
                target.getNavigationController()?.navigate(
                    R.id.patient_survey_add_survey_form,
                    bundleOf(
                        "team" to target.navArgs.team,
                        "patient" to target.navArgs.patient,
                        "survey" to target.navArgs.surveySlug,
                        "nextSurveySlug" to (argument as Config.PatientSurveyTemplate).slug
                    ),
                    navOptions(NavOptionsConfigurer(2))
                )
            }
        }
    }
}
