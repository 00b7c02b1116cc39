/*
 * Holds a mutable, process-wide default region, first resolved from the default locale's country.
 */
package io.github.brarotro.kotoseform.compose.data

import java.util.Locale

object CountryConfiguration {

    var defaultRegion = CountryRegion.getCountryRegion(Locale.getDefault().country)

}
