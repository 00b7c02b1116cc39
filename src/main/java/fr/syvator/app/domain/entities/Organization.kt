/*
 * Holds an organization's contact details and a typed identifier, and can be passed between
 * Android components as a Parcelable or converted to JSON through Moshi. Two labels join whichever
 * phone, email and fax values are present. They are built lazily on first access and marked
 * IgnoredOnParcel, so they are not written into the parcel and are built again after unparcelling.
 */
package fr.syvator.app.domain.entities

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Organization(
    val slug: String?,
    val address: String?,
    val identifier: Identifier,
    val name: String?,
    val email: String?,
    val emailService: String?,
    val fax: String?,
    val faxService: String?,
    val phone: String?,
    val phoneService: String?
): Parcelable {


    /*************
     * Type Identifier
     *************/
    @Parcelize
    data class Identifier(
        val type: String?,
        val value: String?
    ): Parcelable

    /*************
     * Label
     *************/
    // -- Organization --
    @IgnoredOnParcel
    val organizationLabel: String by lazy {
        // Null entries are skipped: phone "01", email null, fax "02" gives "01 / 02".
        listOfNotNull(phone, email, fax).joinToString(" / ")
    }

    // -- Service --
    @IgnoredOnParcel
    val serviceLabel: String by lazy {
        // The service label follows the same rule and the same phone, email, fax order, and it is
        // an empty string when all three are null.
        listOfNotNull(phoneService, emailService, faxService).joinToString(" / ")
    }
}
