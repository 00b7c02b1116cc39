/*
 * Request body with the user's organizations and optional profession details, whose Moshi adapter
 * is generated.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonClass
import fr.syvator.app.annotation.SerializeNull

@JsonClass(generateAdapter = true)
data class AccountUserDetailRequest(
    val organizations: List<Organization>,
    val profession: String? = null,
    @SerializeNull
    val professionalIdentifier: Identifier? = null,
    val speciality: String? = null,
    val professionTitle: String? = null,
) {
    data class Identifier(
        val type: String?,
        val value: String
    )
}
