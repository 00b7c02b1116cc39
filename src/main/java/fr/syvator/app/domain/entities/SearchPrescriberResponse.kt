/*
 * Holds prescribers found by a search, each carrying a typed identifier that converts into a
 * request identifier.
 */
package fr.syvator.app.domain.entities

data class SearchPrescriberResponse(
    val prescribers: List<Prescriber>
) {
    data class Prescriber(
        val identifier: Identifier,
        val slug: String,
        val lastname: String,
        val firstname: String,
        val gender: String,
        val profession: String,
        val speciality: String?
    )

    data class Identifier(
        val type: String,
        val value: String
    ) {
        fun toRequestIdentifier() = AccountUserDetailRequest.Identifier(
            type,
            value
        )

        /**
         * Formats as type, " : ", value; type "X" and value "42" give "X : 42".
         */
        val displayLabel: String
            get() = "$type : $value"
    }
}
