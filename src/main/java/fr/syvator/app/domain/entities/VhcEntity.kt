/*
 * Keeps just a name pair; its nested Course holds @IsoDate Date values where Vhc.Course holds
 * strings.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoDate
import java.util.Date

data class VhcEntity(
    val lastname: String,
    val firstname: String
) {

    data class Course(
        val slug: String,
        @IsoDate val startDate: Date?,
        @IsoDate val endDate: Date?
    )
}
