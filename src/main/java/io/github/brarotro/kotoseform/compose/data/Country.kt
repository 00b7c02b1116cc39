package io.github.brarotro.kotoseform.compose.data

import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.text.StringResource

/**
 * All defaults derive from region, so passing them explicitly can make them disagree with it.
 */
data class Country(
    val region: String,
    val code: Int = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region),
    val name: StringResource = getCountryNameForRegion(region),
    val emojiFlag: String = countryCodeToEmojiFlag(region)
)
