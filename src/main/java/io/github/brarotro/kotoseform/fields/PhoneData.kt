package io.github.brarotro.kotoseform.fields

import io.github.brarotro.kotoseform.compose.data.Country
import io.github.brarotro.kotoseform.compose.data.CountryConfiguration
import io.github.brarotro.kotoseform.compose.data.CountryRegion
import io.github.brarotro.kotoseform.compose.data.getCountryForRegion
import kotlinx.collections.immutable.ImmutableSet
import oe.d_2

data class PhoneData(
    val country: Country = Country(CountryConfiguration.defaultRegion.region),
    val phone: String = "",
) {
    /**
     * Fixed at construction. It is null for an empty or whitespace-only phone. Code 44 with phone
     * "7700" gives "+447700".
     */
    val formatted = if (!phone.isBlank()) "+${country.code}${phone}" else null

    companion object {
        fun parse(
            phone: String,
            defaultRegion: String = CountryConfiguration.defaultRegion.region,
            setOfAllowedRegion: ImmutableSet<String>? = null
        ) = try {
            val number = d_2.e().r(phone, defaultRegion)
            val regionCode = d_2.e().k(number)
            val allowedRegion =
                if (setOfAllowedRegion == null || setOfAllowedRegion.contains(regionCode)) regionCode else CountryRegion.Unknown.region
            val countryCode = d_2.e().d(allowedRegion)
            val nationalNumber = number.n.toString()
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
