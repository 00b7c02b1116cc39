/*
 * Submits the video-conference creation form. It first uploads every attachment whose URI is not
 * yet in uploadedUrls, and stops early if any file is still left without a URL. It then reads the
 * form's non-null values and builds an optional Recurrence (display text, Period and Until) plus
 * the other fields into a VideoConferenceCreationRequest. An unplanned call is sent through
 * CreateConferenceCoroutine and a planned one through repository.scheduleConference, both inside
 * runInDispatcher. A failure shows a snackbar; a success either pops the back stack or opens the
 * new meeting's details. uploadedUrls is shared view-model state, so a later submit skips files
 * that were already uploaded.
 */
package fr.syvator.app.ui.videoconferencing.creation

import android.icu.text.ListFormatter
import android.os.Build

import app.update.DateConverter.toInstant as localDateToInstant
import utils.DateFormats.dateFormatter

import fr.syvator.app.R
import fr.syvator.app.domain.entities.VideoConferenceCreationRequest
import fr.syvator.app.domain.entities.VideoConferenceCreationRequest.Period
import fr.syvator.app.domain.entities.VideoConferenceCreationRequest.Recurrence
import fr.syvator.app.domain.entities.VideoConferenceCreationRequest.Until
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel.RecurrenceDay
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel.RecurrenceEndType
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel.RecurrenceRepeatUnit
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel.RecurrenceType

import io.github.brarotro.kotoseform.Condition

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

import kotlinx.coroutines.flow.update

import results.Outcome
import app.repository.CreateConferenceCoroutine
import app.repository.runInDispatcher
import app.text.StringResource
import app.ui2.createSnackbarEvent

internal suspend fun VideoConferencingCreationViewModel.submitFormCoroutine(workspaceSlug: String) {
    // Files are matched by URI. A null result from upload leaves that file out of uploadedUrls, so
    // the next loop catches the missing URL and stops the submit.
    uploadFiles.value
        .filter { !uploadedUrls.keys.contains(it.uri) }
        .forEach { uploadFile ->
            upload(uploadFile)
                ?.also { uploadUrl ->
                    uploadedUrls[uploadFile.uri] = uploadUrl
                }
        }
    // If any file still has no URL, the whole function returns here. No request is sent, and the
    // submit button is re-enabled before returning.
    uploadFiles.value.forEach { uploadFile ->
        uploadedUrls[uploadFile.uri] ?: run {
            form.getFieldByTag("button-submit")?.enabledCondition = Condition.True
            return // No ready -> Stop now
        }
    }

    // The attachment list sent with the request is built from all values currently held in
    // uploadedUrls.
    val docsIds = uploadedUrls.values.toList()
    // Inside this block, this[...] reads form values by field tag, and view-model members need the
    // this@submitFormCoroutine label.
    with(form.allNonNullValues()) {
        // A missing or non-Boolean value counts as an unplanned call. That picks the create path
        // and, on success, the navigation to details.
        val isPlCall = this["is-vc-planned"] as? Boolean ?: false
        val recType = this["recurrence-type"] as? RecurrenceType
        // The recurrence stays null when no recurrence type is set, and also when a custom
        // recurrence cannot produce its text.
        val recurrence = when (recType) {
            null -> null
            else -> {
                // A Custom type builds its text from the detail fields; every other type uses its
                // own label resource.
                val useCustomRecurrence = recType == RecurrenceType.Custom
                val recStr = if (useCustomRecurrence) {
                    // A count that does not parse, such as "abc", makes recCount null. That makes
                    // recStr null and drops the whole recurrence.
                    val recCount = (this["recurrence"] as? String)?.toIntOrNull()
                    val recDayUnit = this["recurrence-daily"] as? RecurrenceRepeatUnit
                    if (recCount == null || recDayUnit == null) {
                        null
                    } else {
                        // The plural form is chosen by recCount. For example, a count of 3 with
                        // Week uses the quantity form for 3 of vcr_every_x_weeks_label.
                        val daysUnit = when (recDayUnit) {
                            RecurrenceRepeatUnit.Day -> appResources.getPluralString(
                                R.plurals.vcr_every_x_days_label,
                                recCount,
                            )

                            RecurrenceRepeatUnit.Week -> appResources.getPluralString(
                                R.plurals.vcr_every_x_weeks_label,
                                recCount,
                            )

                            RecurrenceRepeatUnit.Month -> appResources.getPluralString(
                                R.plurals.vcr_every_x_months_label,
                                recCount,
                            )

                            RecurrenceRepeatUnit.Year -> appResources.getPluralString(
                                R.plurals.vcr_every_x_years_label,
                                recCount,
                            )
                        }
                        // Day names are only added for weekly repeats. ListFormatter.getInstance()
                        // needs API 26 (O), so older devices fall back to joinToString, which
                        // joins the names with ", ".
                        val weekDays = if (recDayUnit == RecurrenceRepeatUnit.Week) {
                            val listFormatter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                ListFormatter.getInstance()
                            } else {
                                null
                            }
                            // Day labels that resolve to null are dropped by mapNotNull, so the
                            // list holds only the names that resolved.
                            val day = (this["repeat-day"] as List<RecurrenceDay>)
                                .mapNotNull { it.label().resolve(appResources.context) }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                listFormatter?.format(day)
                            } else {
                                day.joinToString()
                            }
                        } else {
                            null
                        }
                        // endDate and occs both depend on this single end type, so at most one of
                        // them is non-null.
                        val rEndType = this["end-recurrence"] as? RecurrenceEndType
                        val endDate = if (rEndType == RecurrenceEndType.Date) {
                            (this["end-date"] as? LocalDate)?.let { date ->
                                dateFormatter.format(date)
                            }
                        } else {
                            null
                        }
                        // A blank end-after value counts as absent, so no occurrence count appears
                        // in the text.
                        val occs = if (rEndType == RecurrenceEndType.Occurrences) {
                            (this["end-after"] as? String)
                                ?.takeIf { it.isNotBlank() }
                        } else {
                            null
                        }
                        when {
                            occs != null && weekDays != null -> appResources.getFormattedString(
                                R.string.vcr_text_every_x_unit_and_days_and_occurrences,
                                daysUnit,
                                weekDays,
                                occs,
                            )

                            endDate != null && weekDays != null -> appResources.getFormattedString(
                                R.string.vcr_text_every_x_unit_and_days_and_date,
                                daysUnit,
                                weekDays,
                                endDate,
                            )

                            weekDays != null -> appResources.getFormattedString(
                                R.string.vcr_text_every_x_unit_and_days,
                                daysUnit,
                                weekDays,
                            )

                            occs != null -> appResources.getFormattedString(
                                R.string.vcr_text_every_x_unit_and_occurrences,
                                daysUnit,
                                occs,
                            )

                            endDate != null -> appResources.getFormattedString(
                                R.string.vcr_text_every_x_unit_and_date,
                                daysUnit,
                                endDate,
                            )

                            else -> appResources.getFormattedString(
                                R.string.vcr_text_every_x_unit,
                                daysUnit,
                            )
                        }
                    }
                } else {
                    StringResource(recType.labelRes).resolve(appResources.context)
                }

                // When the text is null, the request is sent with no recurrence at all.
                if (recStr == null) {
                    null
                } else {
                    val period = if (useCustomRecurrence) {
                        // For Custom, reaching this point means recStr was built, and that already
                        // required a non-null recurrence-daily. So the null branch is not taken.
                        val periodUnit = this["recurrence-daily"] as? RecurrenceRepeatUnit
                        if (periodUnit == null) {
                            null
                        } else {
                            // Weekly custom periods carry each chosen RecurrenceDay.index; every
                            // other unit sends no day list.
                            val periodDays = if (periodUnit == RecurrenceRepeatUnit.Week) {
                                (this["repeat-day"] as List<RecurrenceDay>)
                                    .map { it.index }
                                    .toCollection(ArrayList())
                            } else {
                                null
                            }

                            // recStr is only non-null here if the same value already passed
                            // toIntOrNull, so toInt gets the same number.
                            val periodInterval = (this["recurrence"] as String).toInt()
                            Period(
                                everyNumber = periodInterval,
                                days = periodDays,
                            )
                        }
                    } else {
                        // Preset types map to fixed index lists or to a default Period. None and
                        // Unknown still yield a Recurrence, with a null period and their type
                        // label. Custom is listed only to keep the when exhaustive, because
                        // useCustomRecurrence is false in this branch.
                        when (recType) {
                            RecurrenceType.None,
                            RecurrenceType.Unknown,
                                -> null

                            RecurrenceType.Daily -> Period(
                                days = listOf(0, 1, 2, 3, 4, 5, 6),
                            )

                            RecurrenceType.Weekly -> Period(
                                days = listOf(1, 2, 3, 4, 5),
                            )

                            RecurrenceType.Monthly,
                            RecurrenceType.Yearly,
                            RecurrenceType.Custom,
                                -> Period()
                        }
                    }

                    // Until is sent only for custom recurrences. It has a date only for the Date
                    // end type and a count only for Occurrences. Never yields an Until with both
                    // null and just the type label.
                    val recEnd = if (useCustomRecurrence) {
                        val rEndType = this["end-recurrence"] as? RecurrenceEndType
                        if (rEndType == null) {
                            null
                        } else {
                            Until(
                                date = when (rEndType) {
                                    RecurrenceEndType.Date -> (this["end-date"] as? LocalDate)?.let {
                                        localDateToInstant(it)
                                    }

                                    RecurrenceEndType.Never -> null
                                    RecurrenceEndType.Occurrences -> null
                                },
                                numberOfOccurrence = if (rEndType == RecurrenceEndType.Occurrences) {
                                    (this["end-after"] as? String)?.toIntOrNull()
                                } else {
                                    null
                                },
                                type = rEndType.label,
                            )
                        }
                    } else {
                        null
                    }

                    Recurrence(
                        period = period,
                        text = recStr,
                        type = recType.label,
                        until = recEnd,
                    )
                }
            }
        }
        // An absent or non-numeric value leaves availableBefore null.
        val eventSpan = (this["available-before"] as? String)?.toIntOrNull()
        // The picked date-time is read in the device's default zone. For example, 10:00 on a
        // device at UTC+2 becomes 08:00Z.
        val eventDate = (this["date"] as? LocalDateTime)
            ?.atZone(ZoneId.systemDefault())
            ?.toInstant()
        // The duration falls back to 60 when the field is missing or not numeric.
        val eventDuration = (this["duration-estimated"] as? String)?.toIntOrNull() ?: 60
        val participants = assignedUsers.value
        val waitingRoom = this["waiting-room"] as? Boolean ?: false
        val eventSubject = this["subject"] as? String ?: ""
        // The title uses a plain cast, so the form must hold a String under "title" at this point.
        val eventTitle = this["title"] as String
        val request = VideoConferenceCreationRequest(
            recurrence = recurrence,
            attachments = docsIds,
            availableBefore = eventSpan,
            date = eventDate,
            durationEstimated = eventDuration,
            invitations = participants,
            lobby = waitingRoom,
            subject = eventSubject,
            title = eventTitle,
            teleconsult = isTeleconsultation,
            user = userSlug,
        )
        // The label is needed because inside the with block, this is the values map. The same slug
        // is used for the request and for TeamStoreKey.
        val teamSlug = this@submitFormCoroutine.teamSlug
        // The Outcome is bound to createMeeting, so each branch can smart-cast it to read error or
        // data.
        when (
            val createMeeting = if (!isPlCall) {
                runInDispatcher(repository) {
                    CreateConferenceCoroutine(repository)(
                        teamSlug,
                        request,
                    )
                }
            } else {
                runInDispatcher(repository) {
                    repository.scheduleConference(
                        teamSlug = teamSlug,
                        request = request,
                    )
                }
            }
        ) {
            is Outcome.OutcomeError -> {
                // On failure the user stays on the form and sees the error message. uploadedUrls
                // is kept, so the next submit does not upload the same files again.
                snackbarEvent.update {
                    createSnackbarEvent(createMeeting.error.message())
                }
            }

            is Outcome.OutcomeSuccess -> {
                // A planned call only leaves the screen. An immediate call opens its details,
                // keyed by the team and the slug the server returned.
                if (isPlCall) {
                    screenEffects.emit(ScreenEffect.PopBackStack)
                } else {
                    screenEffects.emit(
                        ScreenEffect.NavigateToDetails(
                            TeamStoreKey(
                                team = teamSlug,
                                slug = createMeeting.data.slug,
                            ),
                        ),
                    )
                }
            }
        }
        // Re-enables submit after either outcome. It is not reached when a cast throws.
        form.getFieldByTag("button-submit")?.enabledCondition = Condition.True
    }
}
