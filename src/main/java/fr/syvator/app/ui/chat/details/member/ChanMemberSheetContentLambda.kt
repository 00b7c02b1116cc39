/*
 * Builds the bottom sheet's Compose body from the sheet's args and view model, and hands
 * membersSettingsWrapper a lambda that dismisses the sheet.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.compose.runtime.Composable

class ChanMemberSheetContentLambda(receiver: ChanMemberSettingsEditBottomSheet) {

    private val sheet by lazy { receiver }

    @Composable
    operator fun invoke() {
        val args = sheet.args
        val key = args.key
        val payload = args.payload
        val viewModel = sheet.viewModel
        val dismiss = { sheet.dismiss() }

        membersSettingsWrapper(key, payload, viewModel, dismiss)
    }
}
