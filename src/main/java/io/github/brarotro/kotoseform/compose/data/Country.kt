/*
 * Builds Country values that pair a region code with its calling code, localized name resource and
 * flag emoji, each derived from the region unless passed in explicitly. A fixed list of every
 * region except Unknown is built once and searched by the two lookup functions, which fall back
 * differently when nothing matches. The name table maps uppercase two-letter codes to string
 * resources, and the flag is made by shifting each letter onto a regional indicator symbol.
 */
package io.github.brarotro.kotoseform.compose.data

import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.github.brarotro.kotoseform.R
import kotlinx.collections.immutable.toPersistentList
import app.text.StringResource

/**
 * Defaults are computed at construction from region alone, in declaration order; libphonenumber
 * returns 0 as the code for a region it does not support, and a region outside the name table gets
 * the "ZZ" text name. Passing explicit values skips those lookups, and nothing here checks that
 * code, name and flag agree with region.
 */
data class Country(
    val region: String,
    val code: Int = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region),
    val name: StringResource = getCountryNameForRegion(region),
    val emojiFlag: String = countryCodeToEmojiFlag(region)
)

/**
 * A shared instance for the Unknown region; Unknown is left out of the available list, so neither
 * lookup ever returns this exact object.
 */
val unknownCountry = Country(CountryRegion.Unknown.region)

/**
 * Searches the available list by region string; when nothing matches, as for Unknown, it builds a
 * fresh Country from the requested region, so the result always carries that region.
 */
fun getCountryForRegion(region: CountryRegion): Country {
    return availableCountries
        .firstOrNull { it.region == region.region }
        ?: Country(region.region)
}

/**
 * The match is exact; an unmatched code yields a new Country for the Unknown region rather than
 * one for the given code, unlike the enum overload.
 */
fun getCountryForRegion(region: String): Country {
    return getAvailableCountries()
        .firstOrNull { it.region == region }
        ?: Country(CountryRegion.Unknown.region)
}

/**
 * Exposes the shared immutable list, so callers get the same instance on every call.
 */
fun getAvailableCountries() = availableCountries

/**
 * Built once when this file's top-level properties initialize: every CountryRegion entry except
 * Unknown, in enum order, each turned into a Country with derived defaults, so libphonenumber and
 * the name table are consulted once per region here.
 */
private val availableCountries = CountryRegion.entries
    .asSequence()
    .filter { it != CountryRegion.Unknown }
    .map { Country(it.region) }
    .toPersistentList()

/**
 * Resolves the name from the region string alone, the same way Country picks its default name.
 */
fun CountryRegion.getCountryName(): StringResource {
    return getCountryNameForRegion(region)
}

/**
 * Returns a resource-backed name for listed codes and a plain-text name otherwise.
 */
fun getCountryNameForRegion(region: String): StringResource {
    // Matching is exact and case-sensitive against uppercase two-letter region codes; -1 marks a
    // code with no entry.
    val resId = when (region) {
        "AD" -> R.string.country_name_andorra
        "AE" -> R.string.country_name_united_arab_emirates
        "AF" -> R.string.country_name_afghanistan
        "AG" -> R.string.country_name_antigua_and_barbuda
        "AI" -> R.string.country_name_anguilla
        "AL" -> R.string.country_name_albania
        "AM" -> R.string.country_name_armenia
        "AO" -> R.string.country_name_angola
        "AQ" -> R.string.country_name_antarctica
        "AR" -> R.string.country_name_argentina
        "AS" -> R.string.country_name_american_samoa
        "AT" -> R.string.country_name_austria
        "AU" -> R.string.country_name_australia
        "AW" -> R.string.country_name_aruba
        "AX" -> R.string.country_name_aland_islands
        "AZ" -> R.string.country_name_azerbaijan
        "BA" -> R.string.country_name_bosnia_and_herzegovina
        "BB" -> R.string.country_name_barbados
        "BD" -> R.string.country_name_bangladesh
        "BE" -> R.string.country_name_belgium
        "BF" -> R.string.country_name_burkina_faso
        "BG" -> R.string.country_name_bulgaria
        "BH" -> R.string.country_name_bahrain
        "BI" -> R.string.country_name_burundi
        "BJ" -> R.string.country_name_benin
        "BL" -> R.string.country_name_saint_barthelemy
        "BM" -> R.string.country_name_bermuda
        "BN" -> R.string.country_name_brunei_darussalam
        "BO" -> R.string.country_name_bolivia
        "BQ" -> R.string.country_name_bonaire_sint_eustatius_and_saba
        "BR" -> R.string.country_name_brazil
        "BS" -> R.string.country_name_bahamas
        "BT" -> R.string.country_name_bhutan
        "BV" -> R.string.country_name_bouvet_island
        "BW" -> R.string.country_name_botswana
        "BY" -> R.string.country_name_belarus
        "BZ" -> R.string.country_name_belize
        "CA" -> R.string.country_name_canada
        "CC" -> R.string.country_name_cocos_keeling_islands
        "CD" -> R.string.country_name_congo_democratic_republic
        "CF" -> R.string.country_name_central_african_republic
        "CG" -> R.string.country_name_congo
        "CH" -> R.string.country_name_switzerland
        "CI" -> R.string.country_name_ivory_coast
        "CK" -> R.string.country_name_cook_islands
        "CL" -> R.string.country_name_chile
        "CM" -> R.string.country_name_cameroon
        "CN" -> R.string.country_name_china
        "CO" -> R.string.country_name_colombia
        "CR" -> R.string.country_name_costa_rica
        "CU" -> R.string.country_name_cuba
        "CV" -> R.string.country_name_cabo_verde
        "CW" -> R.string.country_name_curacao
        "CX" -> R.string.country_name_christmas_island
        "CY" -> R.string.country_name_cyprus
        "CZ" -> R.string.country_name_czechia
        "DE" -> R.string.country_name_germany
        "DJ" -> R.string.country_name_djibouti
        "DK" -> R.string.country_name_denmark
        "DM" -> R.string.country_name_dominica
        "DO" -> R.string.country_name_dominican_republic
        "DZ" -> R.string.country_name_algeria
        "EC" -> R.string.country_name_ecuador
        "EE" -> R.string.country_name_estonia
        "EG" -> R.string.country_name_egypt
        "EH" -> R.string.country_name_western_sahara
        "ER" -> R.string.country_name_eritrea
        "ES" -> R.string.country_name_spain
        "ET" -> R.string.country_name_ethiopia
        "FI" -> R.string.country_name_finland
        "FJ" -> R.string.country_name_fiji
        "FK" -> R.string.country_name_falkland_islands
        "FM" -> R.string.country_name_micronesia
        "FO" -> R.string.country_name_faroe_islands
        "FR" -> R.string.country_name_france
        "GA" -> R.string.country_name_gabon
        "GB" -> R.string.country_name_united_kingdom_of_great_britain_and_northern_ireland
        "GD" -> R.string.country_name_grenada
        "GE" -> R.string.country_name_georgia
        "GF" -> R.string.country_name_french_guiana
        "GG" -> R.string.country_name_guernsey
        "GH" -> R.string.country_name_ghana
        "GI" -> R.string.country_name_gibraltar
        "GL" -> R.string.country_name_greenland
        "GM" -> R.string.country_name_gambia
        "GN" -> R.string.country_name_guinea
        "GP" -> R.string.country_name_guadeloupe
        "GQ" -> R.string.country_name_equatorial_guinea
        "GR" -> R.string.country_name_greece
        "GS" -> R.string.country_name_south_georgia_and_the_south_sandwich_islands
        "GT" -> R.string.country_name_guatemala
        "GU" -> R.string.country_name_guam
        "GW" -> R.string.country_name_guinea_bissau
        "GY" -> R.string.country_name_guyana
        "HK" -> R.string.country_name_hong_kong
        "HM" -> R.string.country_name_heard_island_and_mc_donald_islands
        "HN" -> R.string.country_name_honduras
        "HR" -> R.string.country_name_croatia
        "HT" -> R.string.country_name_haiti
        "HU" -> R.string.country_name_hungary
        "ID" -> R.string.country_name_indonesia
        "IE" -> R.string.country_name_ireland
        "IL" -> R.string.country_name_israel
        "IM" -> R.string.country_name_isle_of_man
        "IN" -> R.string.country_name_india
        "IO" -> R.string.country_name_british_indian_ocean_territory
        "IQ" -> R.string.country_name_iraq
        "IR" -> R.string.country_name_iran
        "IS" -> R.string.country_name_iceland
        "IT" -> R.string.country_name_italy
        "JE" -> R.string.country_name_jersey
        "JM" -> R.string.country_name_jamaica
        "JO" -> R.string.country_name_jordan
        "JP" -> R.string.country_name_japan
        "KE" -> R.string.country_name_kenya
        "KG" -> R.string.country_name_kyrgyzstan
        "KH" -> R.string.country_name_cambodia
        "KI" -> R.string.country_name_kiribati
        "KM" -> R.string.country_name_comoros
        "KN" -> R.string.country_name_saint_kitts_and_nevis
        "KP" -> R.string.country_name_korea_north
        "KR" -> R.string.country_name_korea_south
        "KW" -> R.string.country_name_kuwait
        "KY" -> R.string.country_name_cayman_islands
        "KZ" -> R.string.country_name_kazakhstan
        "LA" -> R.string.country_name_lao_people_democratic_republic
        "LB" -> R.string.country_name_lebanon
        "LC" -> R.string.country_name_saint_lucia
        "LI" -> R.string.country_name_liechtenstein
        "LK" -> R.string.country_name_sri_lanka
        "LR" -> R.string.country_name_liberia
        "LS" -> R.string.country_name_lesotho
        "LT" -> R.string.country_name_lithuania
        "LU" -> R.string.country_name_luxembourg
        "LV" -> R.string.country_name_latvia
        "LY" -> R.string.country_name_libya
        "MA" -> R.string.country_name_morocco
        "MC" -> R.string.country_name_monaco
        "MD" -> R.string.country_name_moldova
        "ME" -> R.string.country_name_montenegro
        "MF" -> R.string.country_name_saint_martin
        "MG" -> R.string.country_name_madagascar
        "MH" -> R.string.country_name_marshall_islands
        "MK" -> R.string.country_name_republic_of_north_macedonia
        "ML" -> R.string.country_name_mali
        "MM" -> R.string.country_name_myanmar
        "MN" -> R.string.country_name_mongolia
        "MO" -> R.string.country_name_macao
        "MP" -> R.string.country_name_northern_mariana_islands
        "MQ" -> R.string.country_name_martinique
        "MR" -> R.string.country_name_mauritania
        "MS" -> R.string.country_name_montserrat
        "MT" -> R.string.country_name_malta
        "MU" -> R.string.country_name_mauritius
        "MV" -> R.string.country_name_maldives
        "MW" -> R.string.country_name_malawi
        "MX" -> R.string.country_name_mexico
        "MY" -> R.string.country_name_malaysia
        "MZ" -> R.string.country_name_mozambique
        "NA" -> R.string.country_name_namibia
        "NC" -> R.string.country_name_new_caledonia
        "NE" -> R.string.country_name_niger
        "NF" -> R.string.country_name_norfolk_island
        "NG" -> R.string.country_name_nigeria
        "NI" -> R.string.country_name_nicaragua
        "NL" -> R.string.country_name_netherlands
        "NO" -> R.string.country_name_norway
        "NP" -> R.string.country_name_nepal
        "NR" -> R.string.country_name_nauru
        "NU" -> R.string.country_name_niue
        "NZ" -> R.string.country_name_new_zealand
        "OM" -> R.string.country_name_oman
        "PA" -> R.string.country_name_panama
        "PE" -> R.string.country_name_peru
        "PF" -> R.string.country_name_french_polynesia
        "PG" -> R.string.country_name_papua_new_guinea
        "PH" -> R.string.country_name_philippines
        "PK" -> R.string.country_name_pakistan
        "PL" -> R.string.country_name_poland
        "PM" -> R.string.country_name_saint_pierre_and_miquelon
        "PN" -> R.string.country_name_pitcairn
        "PR" -> R.string.country_name_puerto_rico
        "PS" -> R.string.country_name_palestine
        "PT" -> R.string.country_name_portugal
        "PW" -> R.string.country_name_palau
        "PY" -> R.string.country_name_paraguay
        "QA" -> R.string.country_name_qatar
        "RE" -> R.string.country_name_reunion
        "RO" -> R.string.country_name_romania
        "RS" -> R.string.country_name_serbia
        "RU" -> R.string.country_name_russian_federation
        "RW" -> R.string.country_name_rwanda
        "SA" -> R.string.country_name_saudi_arabia
        "SB" -> R.string.country_name_solomon_islands
        "SC" -> R.string.country_name_seychelles
        "SD" -> R.string.country_name_sudan
        "SE" -> R.string.country_name_sweden
        "SG" -> R.string.country_name_singapore
        "SH" -> R.string.country_name_saint_helena_ascension_and_tristan_da_cunha
        "SI" -> R.string.country_name_slovenia
        "SJ" -> R.string.country_name_svalbard_and_jan_mayen
        "SK" -> R.string.country_name_slovakia
        "SL" -> R.string.country_name_sierra_leone
        "SM" -> R.string.country_name_san_marino
        "SN" -> R.string.country_name_senegal
        "SO" -> R.string.country_name_somalia
        "SR" -> R.string.country_name_suriname
        "SS" -> R.string.country_name_south_sudan
        "ST" -> R.string.country_name_sao_tome_and_principe
        "SV" -> R.string.country_name_el_salvador
        "SX" -> R.string.country_name_sint_maarten
        "SY" -> R.string.country_name_syrian_arab_republic
        "SZ" -> R.string.country_name_eswatini
        "TC" -> R.string.country_name_turks_and_caicos_islands
        "TD" -> R.string.country_name_chad
        "TF" -> R.string.country_name_french_southern_territories
        "TG" -> R.string.country_name_togo
        "TH" -> R.string.country_name_thailand
        "TJ" -> R.string.country_name_tajikistan
        "TK" -> R.string.country_name_tokelau
        "TL" -> R.string.country_name_timor_leste
        "TM" -> R.string.country_name_turkmenistan
        "TN" -> R.string.country_name_tunisia
        "TO" -> R.string.country_name_tonga
        "TR" -> R.string.country_name_turkey
        "TT" -> R.string.country_name_trinidad_and_tobago
        "TV" -> R.string.country_name_tuvalu
        "TW" -> R.string.country_name_taiwan
        "TZ" -> R.string.country_name_tanzania
        "UA" -> R.string.country_name_ukraine
        "UG" -> R.string.country_name_uganda
        "UM" -> R.string.country_name_united_states_minor_outlying_islands
        "US" -> R.string.country_name_united_states_of_america
        "UY" -> R.string.country_name_uruguay
        "UZ" -> R.string.country_name_uzbekistan
        "VA" -> R.string.country_name_holy_see
        "VC" -> R.string.country_name_saint_vincent_and_the_grenadines
        "VE" -> R.string.country_name_venezuela
        "VG" -> R.string.country_name_virgin_islands_british
        "VI" -> R.string.country_name_virgin_islands_us
        "VN" -> R.string.country_name_viet_nam
        "VU" -> R.string.country_name_vanuatu
        "WF" -> R.string.country_name_wallis_and_futuna
        "WS" -> R.string.country_name_samoa
        "YE" -> R.string.country_name_yemen
        "YT" -> R.string.country_name_mayotte
        "ZA" -> R.string.country_name_south_africa
        "ZM" -> R.string.country_name_zambia
        "ZW" -> R.string.country_name_zimbabwe
        else -> -1
    }
    // Unknown regions fall back to the raw "ZZ" code as plain text
    if (resId != -1) {
        // Example: "DE" matches its branch, so the name is the Germany resource rather than text.
        return StringResource(resId)
    }
    // Lowercase input such as "de" also lands here, since the table holds only uppercase keys.
    return StringResource("ZZ")
}

/**
 * Uppercases first so that lowercase input still yields the same flag.
 */
fun countryCodeToEmojiFlag(countryCode: String): String {
    val countryCodeCaps = countryCode.uppercase()
    // Shifts 'A'..'Z' onto the regional indicator symbols
    val offset = 0x1F1A5
    // Example: for "US", 'U' 0x55 plus the offset gives 0x1F1FA and 'S' 0x53 gives 0x1F1F8; both
    // are above 0xFFFF, so toChars returns a surrogate pair for each and the joined string is four
    // chars long. Characters other than A to Z shift to code points that are not regional
    // indicators.
    return countryCodeCaps
        .map { it.code + offset }
        .map { Character.toChars(it) }
        .joinToString("") { it.concatToString() }
}
