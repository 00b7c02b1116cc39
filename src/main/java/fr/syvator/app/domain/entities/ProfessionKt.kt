/*
 * Turns categories and professions into dropdown options whose value is the object itself and
 * whose label comes from stringResourceOf.
 */
@file:JvmName("ProfessionKt")

package fr.syvator.app.domain.entities

import strings.stringResourceOf
import io.github.brarotro.kotoseform.fields.DropdownOption

fun Category.toDropdownOption() = DropdownOption(
    value = this,
    label = stringResourceOf(name)
)

fun Profession.toDropdownOption() = DropdownOption(
    value = this,
    label = stringResourceOf(default)
)

/**
 * A call with no argument resolves to the parameterless overload above, not this one.
 */
fun Profession.toDropdownOption(gender: Gender? = null) = DropdownOption(
    value = this,
    label = stringResourceOf(description(gender))
)
