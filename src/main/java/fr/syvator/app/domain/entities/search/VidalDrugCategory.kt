/*
 * Maps each drug category between its raw JSON string and a displayable string resource. Moshi
 * reads the @Json names, and getByRawValue looks entries up by the matching raw strings.
 */
package fr.syvator.app.domain.entities.search

import fr.syvator.app.R

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class VidalDrugCategory(val raw: String) {
    @Json(name = "product")
    Product("product"),
    @Json(name = "package")
    Package("package"),
    @Json(name = "vmp")
    Vmp("vmp");

    /**
     * The when is exhaustive, so a new entry will not compile until it is given a resource here.
     */
    fun getStrRes(): Int {
        return when (this) {
            Product -> R.string.vidal_drug_category_product
            Package -> R.string.vidal_drug_category_package
            Vmp -> R.string.vidal_drug_category_vmp
        }
    }

    companion object {
        /**
         * Throws NoSuchElementException when no entry's raw equals the given string; the match is
         * case-sensitive.
         */
        fun getByRawValue(raw: String) = entries.first { it.raw == raw }
    }
}
