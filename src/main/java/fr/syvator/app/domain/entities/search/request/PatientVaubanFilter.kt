/*
 * Holds the Vauban patient search filter and gets a Moshi-generated JSON adapter. Its four @Json
 * names write the externalConnection fields under dotted keys such as "externalConnection.lit".
 * The filter counts as default only when all nine fields are null, while query matching and
 * customCopy look only at queryName.
 */
package fr.syvator.app.domain.entities.search.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PatientVaubanFilter(
	val queryName: String? = null,
	val zip: String? = null,
	val city: String? = null,
	val stayNumber: String? = null,
	@Json(name = "externalConnection.uniteDHebergement") val externalConnectionUniteDHebergement: String? = null,
	@Json(name = "externalConnection.typeDeVenueId") val externalConnectionTypeDeVenueId: String? = null,
	@Json(name = "externalConnection.lit") val externalConnectionLit: String? = null,
	@Json(name = "externalConnection.doctor") val externalConnectionDoctor: String? = null,
	val searchInactive: Boolean? = null,
) : SlFilter<PatientVaubanFilter>(), Parcelable {
	/**
	 * Nullness is the test, not content, so searchInactive = false or zip = "" already makes the
	 * filter non-default.
	 */
	override val isDefault: Boolean get() {
		return queryName == null && zip == null && city == null && stayNumber == null &&
				externalConnectionUniteDHebergement == null && externalConnectionTypeDeVenueId == null &&
				externalConnectionLit == null && externalConnectionDoctor == null && searchInactive == null
	}

	/**
	 * Other criteria such as city or zip play no part in this match.
	 */
	override fun isSameQuery(query: String?): Boolean = queryName == query

	/**
	 * copy keeps zip, city, stayNumber, the externalConnection fields and searchInactive
	 * unchanged.
	 */
	override fun customCopy(query: String?): PatientVaubanFilter = this.copy(queryName = query)
}
