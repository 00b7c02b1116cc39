package fr.syvator.app.ui.chat.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import chatbase.SearchMessageTypeBottomSheetArgs
import fr.syvator.app.domain.entities.search.SearchMessageType

/**
 * SearchMessageTypeBottomSheet's content: one row per message type, the sheet's argument checked.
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
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = type == selected, onClick = onClick)
                Text(text = stringResource(type.resStr))
            }
        }
    }
}
