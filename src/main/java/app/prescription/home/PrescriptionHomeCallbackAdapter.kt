/*
 * Holds several callbacks behind one untyped delegate, and each member casts it to the type it
 * needs. onActivityResult applies a filter screen's result to the current tab of a
 * PrescriptionHomeFragment. invoke(x) evaluates a two-segment curve from TransferParameters.
 * onApplyWindowInsets sets an ImageViewerActivity's margins from the system bars. invoke(listener)
 * delivers a CueGroup. Calling a member while delegate holds a different type throws
 * ClassCastException.
 */
package app.prescription.home

import android.view.View
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.ui.search.FilterActivityPayload
import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters
import fr.syvator.app.ui.media.image.ImageViewerActivity
import fr.syvator.app.ui.prescription.home.PrescriptionHomeFragment

class PrescriptionHomeCallbackAdapter(private val delegate: Any) :
    androidx.activity.result.ActivityResultCallback<FilterActivityPayload<*>?>,
    androidx.media3.common.util.ListenerSet.Event<Any>,
    OnApplyWindowInsetsListener {
    override fun onActivityResult(result: FilterActivityPayload<*>?) {
        val payload = result as FilterActivityPayload?
        val filters = payload?.data as? PrescriptionHomeFilters

        // A null result, or data that is not PrescriptionHomeFilters, leaves every state
        // unchanged.
        if (filters != null) {
            val viewModel = (delegate as PrescriptionHomeFragment).viewModel
            // Missing patient names clear the field, and the cursor is placed after the last
            // character.
            val patientNames = filters.patientNames ?: ""
            // The section's ordinal picks the tab: 0 updates the draft search and 1 updates the
            // history search.
            val ordinal = viewModel.uiState.value.currentSection.ordinal
            val mutableState = viewModel.uiState

            // Put the patient names into the search field of the selected tab and filter that tab's search
            when (ordinal) {
                0 -> {
                    val searchState = mutableState.value.draft
                    searchState.query.value = TextFieldValue(patientNames, TextRange(patientNames.length))
                    viewModel.draftSearch.updateFilters(filters)
                }
                1 -> {
                    val searchState = mutableState.value.history
                    searchState.query.value = TextFieldValue(patientNames, TextRange(patientNames.length))
                    viewModel.historySearch.updateFilters(filters)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Chooses the segment by comparing x with d; x equal to d uses the power segment.
     * (Compose's colorspace DoubleFunction, which this lambda implemented, is internal to its library.)
     */
    fun invoke(x: Double): Double {
        // After this cast, the delegate's fields are read directly. For example, with a = 1, b =
        // 0, gamma = 2, e = 0 and d = 1, x = 3 gives 9, while x = 0.5 gives 0.5c + f.
        delegate as androidx.compose.ui.graphics.colorspace.TransferParameters

        // Power segment from e upwards, linear segment below
        val result =
            if (x >= delegate.d) Math.pow(delegate.a * x + delegate.b, delegate.gamma) + delegate.e else delegate.c * x + delegate.f

        return result
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        delegate as ImageViewerActivity

        // Only a stored zero is replaced, so the first nonzero status bar height is kept for later
        // calls.
        if (delegate.topInset == 0) {
            delegate.topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        }

        // The bottom inset follows the same rule, using the navigation bar height.
        if (delegate.bottomInset == 0) {
            delegate.bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        }

        // Keep the top views below the status bar
        val topBar = delegate.binding.appBar
        ((topBar.layoutParams) as CoordinatorLayout.LayoutParams).apply {
            topMargin = delegate.topInset
            // Reassigning layoutParams after the margin change makes the view request a new
            // layout.
            topBar.layoutParams = this
        }

        val topContainer = delegate.binding.frameContainer
        ((topContainer.layoutParams) as CoordinatorLayout.LayoutParams).apply {
            topMargin = delegate.topInset
            topContainer.layoutParams = this
        }

        // Keep the bottom view above the navigation bar
        val bottomContainer = delegate.binding.constraintRoot
        ((bottomContainer.layoutParams) as CoordinatorLayout.LayoutParams).apply {
            bottomMargin = delegate.bottomInset
            bottomContainer.layoutParams = this
        }

        // Returning CONSUMED stops these insets from reaching child views, so the margins set
        // above are all the inset handling they get.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Each dispatch passes the delegate's cues to this one listener's onCues.
     */
    override fun invoke(listener: Any) {
        (listener as androidx.media3.common.Player.Listener).onCues(delegate as androidx.media3.common.text.CueGroup)
    }
}
