/*
 * Holds a country and a national phone number. parse splits a raw number with libphonenumber,
 * limited to an optional set of allowed regions, and falls back to the raw text with the default
 * region if parsing throws.
 */
package io.github.brarotro.kotoseform.fields

import io.github.brarotro.kotoseform.compose.data.Country
import io.github.brarotro.kotoseform.compose.data.CountryConfiguration
import io.github.brarotro.kotoseform.compose.data.CountryRegion
import io.github.brarotro.kotoseform.compose.data.getCountryForRegion
import kotlinx.collections.immutable.ImmutableSet
import com.google.i18n.phonenumbers.PhoneNumberUtil

data class PhoneData(
    val country: Country = Country(CountryConfiguration.defaultRegion.region),
    val phone: String = "",
) {
    /**
     * Computed once at construction, for example code 1 with phone "5551234" gives "+15551234". A
     * blank or whitespace-only phone gives null.
     */
    val formatted = if (!phone.isBlank()) "+${country.code}${phone}" else null

    companion object {
        fun parse(
            phone: String,
            defaultRegion: String = CountryConfiguration.defaultRegion.region,
            setOfAllowedRegion: ImmutableSet<String>? = null
        ) = try {
            val number = PhoneNumberUtil.getInstance().parse(phone, defaultRegion)
            val regionCode = PhoneNumberUtil.getInstance().getRegionCodeForNumber(number)
            val allowedRegion =
                if (setOfAllowedRegion == null || setOfAllowedRegion.contains(regionCode)) regionCode else CountryRegion.Unknown.region
            val countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(allowedRegion)
            val nationalNumber = number.nationalNumber.toString()
            PhoneData(
                country = Country(allowedRegion, countryCode),
                phone = nationalNumber
            )
        } catch (e: Exception) {
            PhoneData(
                country = getCountryForRegion(defaultRegion),
                phone = phone
            )
        }
    }
}
