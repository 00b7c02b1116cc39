/*
 * Shows the member search for an add sheet from its key, payload and view model, and closes it
 * through customDismiss.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.compose.runtime.Composable

@Composable
internal fun AddBottomSheetContent(sheet: ChanMemberSettingsAddBottomSheet) {
    membersSearchContent(
        sheet.args.key,
        sheet.args.payload,
        sheet.viewModel,
        onDismiss = {
            sheet.customDismiss()
        }
    )
}
