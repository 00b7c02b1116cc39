/*
 * Shows the message-type picker as a modal bottom sheet. It draws SearchMessageTypeSheetContent
 * inside AppTheme and passes the sheet itself, so the content can act through it.
 */
package fr.syvator.app.ui.chat.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import app.hilt.base.ModalBottomSheet
import chatbase.SearchMessageTypeBottomSheetArgs
import app.form.pager.AppTheme

class SearchMessageTypeBottomSheet : ModalBottomSheet() {
    /**
     * Read lazily from the sheet's arguments bundle on first access.
     */
    private val navArgs by navArgs<SearchMessageTypeBottomSheetArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    // The receiver is qualified so that the sheet is passed rather than the
                    // theme's scope.
                    SearchMessageTypeSheetContent(this@SearchMessageTypeBottomSheet)
                }
            }
        }
}
