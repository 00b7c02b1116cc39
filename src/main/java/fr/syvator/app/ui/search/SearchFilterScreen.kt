/*
 * Holds two pieces of the filter screen: a clickable row for one profession, marked with a tinted
 * check when it is selected, and a builder that turns the raw form map into a
 * ChatMessageSearchFilter. The builder reads fixed keys and turns missing or mistyped entries into
 * null fields instead of failing. Only a null message type makes it throw.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.Profession
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.search.SearchMessageType
import fr.syvator.app.ui.search.ProfessionFilterViewModel.ProfessionItem
import app.update.toInstant
import io.github.brarotro.kotoseform.compose.fieldPadding
import java.time.LocalDate

@Composable
fun professionPicker(item: ProfessionItem, onSelect: (Profession) -> Unit) {
    // The click lambda is remembered per item and onSelect, so it is reused until either changes,
    // and it hands back the profession rather than the item.
    Surface(
        onClick = remember(item, onSelect) {
            { onSelect(item.profession) }
        }, content = {
            Row(
                modifier = Modifier.fillMaxWidth().fieldPadding(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the label all the width left over, which keeps the check icon at
                // the end of the row.
                Text(
                    text = item.profession.default,
                    modifier = Modifier.weight(1f)
                )
                if (item.selected) CompositionLocalProvider(
                    LocalContentColor provides MaterialTheme.colorScheme.primary
                ) {
                    Icon(
                        imageVector = Icons.Filled.CheckCircle, contentDescription = null
                    )
                }
            }
        })
}

// Construit le filtre de recherche à partir de la map de données saisies
fun buildFilter(
    data: Map<String, Any?>,
    type: SearchMessageType?
): ChatMessageSearchFilter {
    // A null type throws IllegalArgumentException, because messageType below is passed on as
    // non-null.
    require(type != null)
    val dateFrom = (data["date.from"] as? LocalDate)?.toInstant()
    val dateTo = (data["date.to"] as? LocalDate)?.toInstant()
    // A date filter exists only if at least one bound is set. A from date alone gives
    // DateFilter(from, null), while two missing or non-LocalDate values leave date null.
    val dateFilter = if (dateFrom != null || dateTo != null) ChatMessageSearchFilter.DateFilter(dateFrom, dateTo) else null
    // Blank strings, such as only spaces, count as absent and become null, just like missing or
    // non-String values.
    return ChatMessageSearchFilter(
        attachmentFilename = (data["attachment.filename"] as? String)?.takeIf { it.isNotBlank() },
        date = dateFilter,
        extraType = (data["extraType"] as? String)?.takeIf { it.isNotBlank() },
        messageType = type
    )
}
