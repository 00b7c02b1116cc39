/*
 * Shows ShareSheetContent as a bottom sheet and hands it this fragment. onSelectionChanged reports
 * the picked type as fragment result "shareTo" on the parent fragment manager and then dismisses
 * the sheet.
 */
package fr.syvator.app.ui.videoconferencing.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import app.ui.binding.ComposeSheetBinding
import app.forms.HiltBottomSheetFragment
import app.forms.VideoConferencingShareBottomSheetFragmentArgs
import app.form.pager.AppTheme
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType

class VideoConferencingShareBottomSheetFragment: HiltBottomSheetFragment() {
    /**
     * Read lazily from the fragment arguments. Touching it while the fragment has no arguments
     * throws.
     */
    internal val args: VideoConferencingShareBottomSheetFragmentArgs by navArgs()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ComposeSheetBinding.inflate(inflater, container)
        binding.composeContainer.apply {
            // The composition is disposed when the view's lifecycle owner is destroyed, so it
            // lives as long as this view and is rebuilt by the next onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) { ShareSheetContent(this@VideoConferencingShareBottomSheetFragment) }
            }
        }
        return binding.root
    }

    /**
     * Hands the picked share type to the screen that opened the sheet (result "shareTo", key
     * "type") and closes the sheet.
     */
    fun onSelectionChanged(type: VideoConferencingShareType) {
        parentFragmentManager.setFragmentResult("shareTo", bundleOf("type" to type))
        dismiss()
    }
}
