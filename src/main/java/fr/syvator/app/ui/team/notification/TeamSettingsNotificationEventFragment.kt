/*
 * Shows the snooze form as a modal bottom sheet. Its view is a ComposeView that draws the sheet
 * content inside the app theme. Once that view exists, a result from the view model dismisses the
 * sheet.
 */
package fr.syvator.app.ui.team.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.hilt.base.ModalBottomSheet
import app.snooze2.SnoozeViewModel
import app.form.pager.AppTheme
import results.EventObserver

class TeamSettingsNotificationEventFragment : ModalBottomSheet() {

    val viewModel by viewModels<SnoozeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    ModalSheetContent(this@TeamSettingsNotificationEventFragment)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so the observer stops when the view is destroyed.
        viewModel.result.observe(viewLifecycleOwner, EventObserver { dismiss() })
    }
}
