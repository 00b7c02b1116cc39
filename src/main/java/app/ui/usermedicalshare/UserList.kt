/*
 * Shows users in a lazy column where tapping a tile passes that user to onSelect.
 */
package app.ui.usermedicalshare

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import app.form.pager.UserTile
import fr.syvator.app.domain.entities.IAggregatedLightUser

@Composable
public fun UserList(list: List<IAggregatedLightUser>, onSelect: (IAggregatedLightUser) -> Unit) {
    LazyColumn {
        items(
            count = list.size,
            key = null,
            contentType = ItemKeyFunction(
                NullKeyFunction,
                list
            )
        ) { index ->
            val item = list[index]
            UserTile(user = item, onClick = { onSelect(item) })
        }
    }
}
