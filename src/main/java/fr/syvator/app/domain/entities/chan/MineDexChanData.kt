package fr.syvator.app.domain.entities.chan

import te.p_2

/**
 * The id property is annotated with the name "_id". Keep the two in step when renaming.
 */
data class MineDexChanData(
    val chan: String,
    val technician: List<String>,
    val doctor: List<String>,
    @p_2(name = "_id") val id: String
)
