/*
 * Draws one exchange as a clickable list row. The subject is shown in semibold, followed by a chip
 * row for the sender, doctor and service whenever each is known, plus a status chip. Tapping
 * anywhere in the padded column calls onClick.
 */
package app.exchange2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.render.DrawUtils
import app.search.PlChipAppearance.Companion.EnabledAppearanceFactory
import app.search.PlChipModel
import app.search.PlChips
import app.search.PlChipAppearance.Companion.StateAppearanceFactory
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AggregatedExchangeImpl
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Row item in the exchange list.
 */
@Composable
fun ExchangeItem(
    exchange: AggregatedExchangeImpl,
    onClick: () -> Unit,
) {
        // In night mode the surface uses 2.dp of tonal elevation; otherwise it stays at 0.dp.
        Surface(
          contentColor = MaterialTheme.colorScheme.onSurface,
          tonalElevation =
                if (DrawUtils.isNightMode()) {
                    2.dp
                } else {
                    0.dp
                },
          content = {
                  Column(
                      modifier = Modifier.fillMaxWidth()
                          .clickable(onClick = onClick)
                          .padding(horizontal = 16.dp, vertical = 8.dp),
                      verticalArrangement = Arrangement.Top,
                      horizontalAlignment = Alignment.Start
                  ) {
                    // Subject
                    Text(
                        text = exchange.subject,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyLarge
                    )

                    Spacer(Modifier.height(4.dp))

                    // Tags row
                    val chips = buildList {
                        // Each optional chip is added only when its label is non-null, and that
                        // label fills the single argument of its string resource. An exchange with
                        // no sender, doctor or service label therefore shows the status chip
                        // alone.
                        exchange.senderUser?.label?.let {
                            add(
                                PlChipModel(StringResource(R.string.exchange_item_chip_sender, persistentListOf(it)))
                            )
                        }
                        exchange.doctorUser?.label?.let {
                            add(
                                PlChipModel(StringResource(R.string.exchange_item_chip_doctor, persistentListOf(it)))
                            )
                        }
                        exchange.serviceLabel?.let {
                            add(
                                PlChipModel(StringResource(R.string.exchange_item_chip_service, persistentListOf(it)))
                            )
                        }
                        // The status chip is always added, and always last. Archived exchanges get
                        // the archived text with the state appearance, and all others get the
                        // in-progress text with the enabled appearance. For example, an active
                        // exchange with only a doctor label yields two chips: doctor, then in
                        // progress.
                        add(
                            PlChipModel(
                                text = StringResource(
                                    if (exchange.isArchived) R.string.exchange_item_chip_archived else R.string.exchange_item_chip_in_progress
                                    ),
                                appearance = if (exchange.isArchived) StateAppearanceFactory else EnabledAppearanceFactory
                            )
                        )
                    }
                    // The built list is converted to an immutable list before it is handed to the
                    // chip row.
                    PlChips(chips = chips.toImmutableList())
                    }
          }
        )
}
