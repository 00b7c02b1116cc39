/*
 * Suspend handler that turns each SurveyScreenEvent from the survey-created screen into an Android
 * side effect. OpenUri opens a survey-code link and copies the event's code to the clipboard.
 * OnArchiveSurvey and IsPatientConsent write navigation arguments into the pendingTitle and
 * pendingCode states. PopBackStack navigates back, and OpenCustomComment starts qrLauncher. The
 * scope argument is not used.
 */
package fr.syvator.app.ui.patient.survey

import android.os.Build
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import fr.syvator.app.R
import kotlinx.coroutines.CoroutineScope
import navigation.navigationController
import timber.log.Timber

class PatientSurveyCreatedEventHandler(
    private val fragment: PatientSurveyCreatedSurveyFragment,
    private val composeView: ComposeView,
    private val snackbarController: ClipboardManager,
    private val qrLauncher: ManagedActivityResultLauncher<String, String>,
    private val uriOpener: UriHandler,
    private val pendingTitle: MutableState<String>,
    private val pendingCode: MutableState<String>
) : suspend (CoroutineScope, SurveyScreenEvent) -> Unit {

    /**
     * Set at the start of every invoke, so within this class it is never read before it is
     * initialised.
     */
    private lateinit var pendingEvent: SurveyScreenEvent

    override suspend operator fun invoke(p1: CoroutineScope, event: SurveyScreenEvent) {
        pendingEvent = event
        when (val e = pendingEvent) {
            is SurveyScreenEvent.OpenUri -> {
                // OpenUri
                val uri =
                    "https://${e.env}/${fragment.navArgs.surveySlug}/survey-code"
                // Opening the link may throw. The failure is only logged, and the code is still
                // copied below.
                try {
                    uriOpener.openUri(uri)
                } catch (exception: Exception) {
                    Timber.d(exception, "Failed to open uri")
                }
                // The toast appears only below Android 13 (TIRAMISU), because from that version on
                // the system shows its own clipboard confirmation.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    Toast.makeText(
                        composeView.context,
                        R.string.copied_in_clipboard,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // snackbarController is a ClipboardManager, so this line puts the event's code on
                // the clipboard.
                snackbarController.setText(AnnotatedString(e.code))
            }

            is SurveyScreenEvent.OnArchiveSurvey -> {
                // This only sets a MutableState, and Compose readers of pendingTitle recompose
                // when it changes.
                pendingTitle.value = fragment.navArgs.patientTitle
            }

            is SurveyScreenEvent.PopBackStack -> {
                // PopBackStack
                fragment.navigationController?.popBackStack()
            }

            SurveyScreenEvent.IsPatientConsent -> {
                pendingCode.value = fragment.navArgs.patient
            }

            is SurveyScreenEvent.OpenCustomComment -> {
                // The comment is the launcher's String input, and the result returns through the
                // launcher's own callback.
                qrLauncher.launch(e.comment)
            }
        }
    }

}
