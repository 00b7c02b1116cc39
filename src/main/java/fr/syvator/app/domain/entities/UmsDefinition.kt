package fr.syvator.app.domain.entities

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes

/**
 * One kind of user medical share a team can offer: its [slug] (as share types and requests name
 * it), its [label] and the lines of its [description].
 */
data class UmsDefinition(
    val slug: String,
    @StringRes val label: Int,
    @ArrayRes val description: Int,
)
