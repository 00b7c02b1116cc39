/*
 * Holds a drug lookup result: an optional product id and three optional document strings.
 */
package fr.syvator.app.domain.entities.search

data class VidalDrugResponse(
    val product: Product?,
    val documents: Documents?
) {
    data class Product(val id: Int)
    data class Documents(
        val dci: String?,
        val mono: String?,
        val smrAsmr: String?
    )
}
