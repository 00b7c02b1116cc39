/*
 * Derives display fields for a drug: withSummary returns a copy whose chips show the category and
 * then each active principle, and whose priceString combines the price range and refund rate, or
 * is null when both are absent.
 */
package app.ui.vidal

import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import app.search.PlChipModel
import app.text.StringResource
import strings.toStringResource
import kotlinx.collections.immutable.persistentListOf

fun withSummary(drug: VidalDrugListResponse): VidalDrugListResponse {
    val principleChips = drug.activePrinciples?.map { principle ->
        PlChipModel(principle?.toStringResource() ?: StringResource(R.string.value_not_available))
    }.orEmpty()
    val chips = persistentListOf<PlChipModel>()
        .builder()
        .apply {
            add(
                PlChipModel(
                    StringResource(drug.category?.getStrRes() ?: R.string.value_not_available),
                    true,
                )
            )
            addAll(principleChips)
        }
        .build()
    // Prices 3.5 and 7 give "3.5 - 7€", a minimum of 3.5 alone gives "3.5€", and a refund rate R
    // then adds " | R"; with no prices the rate stands alone.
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
    return drug.copy(
        chips = chips,
        priceString = summary.takeUnless { it.isBlank() }
    )
}
