package app.ui.vidal

import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import fr.syvator.app.search.ChipModel
import fr.syvator.app.search.ChipType.ChipClick
import fr.syvator.app.text.TextResource
import fr.syvator.app.utils.mapToAnnotatedString
import kotlinx.collections.immutable.persistentListOf

/**
 * Returns a copy with chips and priceString derived from the drug's fields.
 */
fun withSummary(drug: VidalDrugListResponse): VidalDrugListResponse {
    val principleChips = drug.activePrinciples?.map { principle ->
        ChipModel(principle?.mapToAnnotatedString() ?: TextResource(R.string.value_not_available))
    }.orEmpty()
    val chips = persistentListOf<ChipModel>()
        .builder()
        .apply {
            // The category chip always comes first and is clickable; one chip per active principle
            // follows.
            add(
                ChipModel(
                    TextResource(drug.category?.strRes ?: R.string.value_not_available),
                    ChipClick,
                )
            )
            addAll(principleChips)
        }
        .build()
    // Prices "2" and "5" with rate "65%" give "2 - 5€ | 65%"; one price gives "2€"; only a rate
    // gives "65%".
    val summary = buildString {
        listOfNotNull(drug.minUcdRangePrice, drug.maxUcdRangePrice)
            .joinToString(" - ")
            .takeUnless { it.isBlank() }
            ?.let {
                append(it)
                append("€")
            }
        drug.refundRate?.value?.let {
            if (isNotBlank()) append(" | ")
            append(it)
        }
    }
    // A blank summary becomes null so no price line is shown.
    return drug.copy(
        chips = chips,
        priceString = summary.takeUnless { it.isBlank() }
    )
}
