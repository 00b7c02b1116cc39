/*
 * Maps a prescriber search result to a display form, resolving gender text through app string
 * resources.
 */
package fr.syvator.app.domain.entities

import app.storage.AppResources
import kotlinx.collections.immutable.ImmutableMap

/**
 * An unknown gender leaves gender and genderDescription null, and an unknown profession key gives
 * an empty professionDescription through orEmpty.
 */
fun SearchPrescriberResponse.Prescriber.formatted(
    resourceHelper: AppResources,
    professions: ImmutableMap<String, Profession>
) = PrescriberFormatted(
    identifier = identifier,
    slug = slug,
    lastname = lastname,
    firstname = firstname,
    gender = Gender.getByRawValue(gender),
    genderDescription = Gender.getByRawValue(gender)?.description?.let { resourceHelper.getStringResource(it) },
    profession = profession,
    professionDescription = professions[profession]?.description(Gender.getByRawValue(gender)).orEmpty(),
    speciality = speciality
)
