/*
 * Groups the venue type enum. Each of its four values carries a raw string and a label resource,
 * and a Moshi adapter writes the raw string.
 */
package fr.syvator.app.domain.entities.search

import androidx.annotation.StringRes
import com.squareup.moshi.ToJson
import fr.syvator.app.R

object ExternalConnection {
    /**
     * Each raw value currently equals its constant's name. Because JSON takes raw, editing raw
     * changes the output without renaming the constant.
     */
    enum class TypeDeVenue(val raw: String) {
        A("A"),
        I("I"),
        E("E"),
        O("O");

        companion object {
            val DEFAULT = A
        }

        @get:StringRes
        val strRes: Int
            get() = when (this) {
                A -> R.string.patient_external_connection_type_a
                I -> R.string.patient_external_connection_type_i
                E -> R.string.patient_external_connection_type_e
                O -> R.string.patient_external_connection_type_o
            }

        object Adapter {
            @ToJson
            fun toJson(type: TypeDeVenue): String {
                return type.raw
            }
        }
    }
}
