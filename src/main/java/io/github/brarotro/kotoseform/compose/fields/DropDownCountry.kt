/*
 * Pairs a Country with the name, numeric code and flag shown in a drop-down.
 */
package io.github.brarotro.kotoseform.compose.fields

import io.github.brarotro.kotoseform.compose.data.Country

data class DropDownCountry(
    val source : Country,
    val name : String,
    val code : Int,
    val emojiFlag : String
)
