/*
 * Shows a dialog fragment whose content is a Compose view hosting the signature screen. The screen
 * state comes from two places. The path and touch points come from the fragment-scoped view model.
 * The loading flag, touch point and drag offset are local remembered state. In onStart the dialog
 * is made modal to outside taps and sized from the device's full display metrics.
 */
package app.team.directory

import android.content.res.Resources
import android.graphics.Rect
import android.graphics.PointF
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.viewModels
import app.form.pager.AppTheme
import app.forms2.InvitationCallback

class ProfessionalInformationDialog : OrganizationFormDialogBase() {
    lateinit var binding: InvitationCallback
    /**
     * Scoped to this fragment, so the same view model instance outlives recompositions and view
     * re-creation.
     */
    val viewModel by viewModels<ProfessionalInformationViewModel>()

    /** Receives the saved signature's content URI; set by whoever opens the dialog. */
    var uploadSignatureDialogCallback: ((Uri) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Seeded once from the view model's current path; because it is remembered, later
                // uiState emissions do not replace this value.
                val formState = remember { mutableStateOf<Path?>(viewModel.uiState.value) }
                // Collected as state so that each new touch-point list recomposes the signature
                // screen.
                val touchPoints = viewModel.touchPointsFlow.collectAsState()
                val dragOffset = remember { mutableStateOf<Offset?>(null) }
                val touchPoint = remember { mutableStateOf<PointF?>(null) }

                // Plain remember, not rememberSaveable, so the loading flag, touch point and drag
                // offset reset whenever the composition is rebuilt.
                val isLoading = remember { mutableStateOf<Boolean>(false) }
                // One drawing view for the dialog's life: the save action draws this same view.
                val drawingView = remember { ComposeView(requireContext()) }
                drawingView.apply {
                    AppTheme(darkTheme = false) {
                        // Inside apply, this is the drawing ComposeView, which is passed as the
                        // first argument together with the dialog itself and all the shared state
                        // holders.
                        SignatureScreen(this, formState, this@ProfessionalInformationDialog, touchPoints, isLoading, touchPoint, dragOffset).invoke()
                    }
                }
            }

        }
    }


    override fun onStart() {
        super.onStart()
        // Taps outside the window no longer dismiss the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        // Dialog takes 98% of the shorter screen side
        val width = (Resources.getSystem().displayMetrics.run {
            // Uses the system-wide display metrics rather than this activity's window, so the size
            // is taken from the whole screen.
            Rect(0, 0, widthPixels, heightPixels)
        }.run {
            (if (width() > height()) height() else width()) * (98f / 100)
        }).toInt()

        // Example: on a 1080×2340 screen the shorter side is 1080, and 1080 × 0.98 = 1058.4
        // truncates to 1058 px wide. The height wraps its content.
        dialog?.window?.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
