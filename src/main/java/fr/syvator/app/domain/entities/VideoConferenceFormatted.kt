/*
 * Wraps a VideoConference and delegates IVideoConference to it. It computes the start and end as
 * local date-times and strings once, when the wrapper is built.
 */
package fr.syvator.app.domain.entities

import app.flow.toLocalDateTime

import utils.DateFormats

data class VideoConferenceFormatted(val source : VideoConference) : IVideoConference by source {
    val localDateTime = source.date.toLocalDateTime()
    val localDateTimeTerminate = source.dateTerminate?.toLocalDateTime()

    val formattedDate : String = localDateTime.format(DateFormats.dateTimeFormatter)
    /**
     * Null whenever the source has no dateTerminate.
     */
    val formattedDateTerminate : String? = localDateTimeTerminate?.format(DateFormats.dateTimeFormatter)
}
