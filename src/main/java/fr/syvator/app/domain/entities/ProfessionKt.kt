@file:JvmName("ProfessionKt")

package fr.syvator.app.domain.entities

import formatting.PrescriptionHomeViewModel
import io.github.brarotro.kotoseform.fields.DropdownOption

fun Category.toDropdownOption() = DropdownOption(
    key = this,
    value = PrescriptionHomeViewModel.formatLabel(name)
)

/**
 * Always labels with the default text, whatever the gender.
 */
fun Profession.toDropdownOption() = DropdownOption(
    key = this,
    value = PrescriptionHomeViewModel.formatLabel(default)
)

/**
 * A call with no argument resolves to the overload above; pass a gender to use this one.
 */
fun Profession.toDropdownOption(gender: Gender? = null) = DropdownOption(
    key = this,
    value = PrescriptionHomeViewModel.formatLabel(description(gender))
)
