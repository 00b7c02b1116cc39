package fr.syvator.app.ui.chat.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import chatbase.SearchMessageTypeBottomSheetArgs
import fr.syvator.app.domain.entities.search.SearchMessageType

/**
 * SearchMessageTypeBottomSheet's content: one row per message type (SearchMessageLabelRow), the sheet's
 * argument checked.
 * A tap hands the type back to the search screen as its entry's "selectedType" (which
 * ChatSearchMessageFragment observes) and closes the sheet.
 */
@Composable
internal fun SearchMessageTypeSheetContent(sheet: SearchMessageTypeBottomSheet) {
    val selected = SearchMessageTypeBottomSheetArgs.fromBundle(sheet.requireArguments()).type
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        SearchMessageType.entries.forEach { type ->
            val onClick = {
                sheet.findNavController().previousBackStackEntry?.savedStateHandle?.set("selectedType", type)
                sheet.dismiss()
            }
            // Each type's row: the type's label, and a check on the sheet's type.
            Box(Modifier.clickable(onClick = onClick)) {
                SearchMessageLabelRow(type, type == selected)()
            }
        }
    }
}
