/*
 * Holds one drug from a drug list search; only id is required and every other parsed field is
 * nullable.
 */
package fr.syvator.app.domain.entities.search

import app.search.PlChipModel

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class VidalDrugListResponse(
    val activePrinciples: List<String>?,
    val category: VidalDrugCategory?,
    val drugInSport: Boolean?,
    val id: Int,
    val maxUcdRangePrice: String?,
    val midwife: Boolean?,
    val minUcdRangePrice: String?,
    val price: String?,
    val productId: Int?,
    val refundRate: RefundRate?,
    val safetyAlert: Boolean?,
    val score: Int?,
    val title: String?,
    val withoutPrescription: Boolean?,
    @Transient
    val chips: ImmutableList<PlChipModel> = persistentListOf(),
    @Transient
    val priceString: String? = null
) {
}
