/*
 * Renders the detail screens of one video conference with Jetpack Compose: a copy-on-tap info row,
 * a status banner, a screen for conferences that have not ended, and a read-only summary for
 * terminated ones. ConferenceDetailsContent and DetailsList each lay out a LazyColumn and report
 * every user choice upward as a ViewAction through one callback. Neither keeps the conference
 * itself; they hold only local UI state such as edited text and picker selections.
 * ConferenceDetailsContent shows either the running branch, built from runningInfo and
 * InfoRowWithCopy, or an edit form whose date and time come from two picker states shown in turn
 * inside one dialog. DetailsList turns the conference into labelled rows through buildDetailRows,
 * which yields rows only when the status is Terminated.
 */
package fr.syvator.app.ui.videoconferencing.details

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import buttons.ActionButton
import designsystem.InfoToast
import theme.LocalSpacing
import fr.syvator.app.R
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import app.videoconference.InvitationItem
import invitation.InvitationItemRow
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlin.math.absoluteValue
import app.resources.teleconsultStringResource
import app.ui2.AttachmentOpener
import app.text.StringResource

@Composable
fun InfoRowWithCopy(
    label: String,
    value: String,
    elevation: Dp = 2.dp,
    modifier: Modifier = Modifier,
    onCopy: () -> Unit = {}
) {
    // The context is needed only for the Toast, and the clipboard manager receives the copied
    // value; both are read from composition locals, so they follow the current screen.
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    // The label stays in the default style and only the value is bold and in the primary colour,
    // so a label "Code" and a value "1234" read "Code : 1234" with just "1234" highlighted.
    val text = buildAnnotatedString {
        append(label)
        append(" : ")
        withStyle(
            MaterialTheme.typography.bodyLarge.toSpanStyle()
                .copy(color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
        ) {
            append(value)
        }
    }
    // Tapping the row copies the value to the clipboard
    Surface(
        onClick = {
            clipboardManager.setText(AnnotatedString(value))
            Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
            onCopy()
        },
        modifier = modifier.height(IntrinsicSize.Min),
        shape = MaterialTheme.shapes.large,
        tonalElevation = elevation
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text all width left over, so a long value wraps instead of
            // pushing the copy icon off the right edge; the Surface's IntrinsicSize.Min height
            // fits the row to its tallest child.
            Text(text = text, modifier = Modifier.weight(1f))
            Icon(
                imageVector = Icons.Filled.ContentCopy,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}

@Composable
fun ConferenceStatusText(conference: VideoConferenceFormatted, modifier: Modifier = Modifier) {
    // One of three messages is chosen. Running uses the running label; otherwise a non-null
    // availableBefore selects the "available before" label, with that value as an extra argument;
    // otherwise the plain schedule label is used.
    val description = if (conference.status == VideoConferencingStatus.Running) {
        teleconsultStringResource(
            R.string.video_conferencing_details_running_toast_label,
            conference.teleconsult,
            conference.formattedDate
        )
    } else {
        conference.availableBefore?.let {
            teleconsultStringResource(
                R.string.video_conferencing_details_schedule_available_before_toast_label,
                conference.teleconsult,
                conference.formattedDate,
                it
            )
        } ?: run {
            teleconsultStringResource(
                R.string.video_conferencing_details_schedule_toast_label,
                conference.teleconsult,
                conference.formattedDate,
            )
        }
    }

    // Copying subject into a local val lets the null check below smart-cast it to a non-null
    // String.
    val subject = conference.subject
    InfoToast(buildString {
        // A null or blank subject leaves only the description; otherwise the subject line follows
        // it after a line break, so the toast has at most two parts.
        if (subject != null && subject.isNotBlank()) {
            append(description).appendLine()
            append(
                stringResource(
                    R.string.video_conferencing_details_schedule_subject_toast_label,
                    subject
                )
            )
        } else {
            append(description)
        }
    }, modifier)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConferenceDetailsContent(
    conference: VideoConferenceFormatted,
    runningInfo: ViewState.RunningInfo?,
    invitations: List<InvitationItem>,
    invitationsBeingRemoved: List<VideoConference.Invitation>,
    canEdit: Boolean,
    scaffoldPadding: PaddingValues,
    showShareBottomSheetFragment: () -> Unit,
    onCancel: (ViewAction) -> Unit
) {
    val uriHandler = LocalUriHandler.current
    // Keyed on conference, so a new conference value drops any unsaved edits. The selection range
    // at the text's length puts the cursor after the last character.
    val title = remember(conference) {
        mutableStateOf(TextFieldValue(conference.title, TextRange(conference.title.length)))
    }
    // A null subject starts as an empty field with the cursor at 0, matching orEmpty.
    val subject = remember(conference) {
        mutableStateOf(
            TextFieldValue(
                conference.subject.orEmpty(),
                TextRange(conference.subject?.length ?: 0)
            )
        )
    }
    // The conference's local date-time is read as if it were UTC and turned into epoch
    // milliseconds, which pickedDateTime below turns back with the same UTC offset, so the
    // wall-clock day is kept.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = conference.localDateTime.toEpochSecond(ZoneOffset.UTC) * 1000
    )
    val timePickerState = rememberTimePickerState(
        initialHour = conference.localDateTime.hour,
        initialMinute = conference.localDateTime.minute
    )
    // Date and time currently picked in the dialogs
    val pickedDateTime = remember(datePickerState, timePickerState) {
        // derivedStateOf recomputes only when either picker state changes. If no date is selected,
        // the value falls back to epoch second 0 at UTC, with the picked hour and minute applied.
        derivedStateOf {
            LocalDateTime.ofEpochSecond((datePickerState.selectedDateMillis ?: 0L) / 1000, 0, ZoneOffset.UTC)
                .withHour(timePickerState.hour)
                .withMinute(timePickerState.minute)
        }
    }
    // showDate and showTime drive a two-step dialog: the date page first, then the time page. Both
    // false means the dialog is hidden.
    var showDate by remember {
        mutableStateOf(false)
    }
    var showTime by remember {
        mutableStateOf(false)
    }
    // One DatePickerDialog serves both steps. OK on the date page switches to the time page, and
    // OK on the time page closes it. Cancel or dismiss closes it without resetting either picker
    // state, so pickedDateTime and the chip label keep whatever was last chosen.
    if (showDate || showTime) {
        DatePickerDialog(onDismissRequest = {
            showDate = false
            showTime = false
        }, confirmButton = {
            if (showDate) {
                TextButton(onClick = {
                    showTime = true
                    showDate = false
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            }
            if (showTime) {
                TextButton(onClick = { showTime = false }) {
                    Text(stringResource(android.R.string.ok))
                }
            }
        }, dismissButton = {
            TextButton(
                onClick = {
                    showDate = false
                    showTime = false
                }
            ) {
                Text(stringResource(android.R.string.cancel))
            }
        }) {
            // Only one of the two flags is true while the dialog is open, so exactly one picker is
            // shown at a time.
            if (showDate) {
                DatePicker(state = datePickerState, showModeToggle = false)
            }
            if (showTime) {
                TimePicker(
                    state = timePickerState,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
        }
    }
    // imePadding keeps the edit fields above the on-screen keyboard, and contentPadding applies
    // the scaffold insets to the list content.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        contentPadding = scaffoldPadding,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        itemWithPadding {
            Text(text = conference.title, style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(16.dp))
        }
        itemWithPadding {
            ConferenceStatusText(conference = conference)
        }
        // With running info present, the screen shows join and share details instead of the edit
        // form; the form and the save/cancel buttons only exist when runningInfo is null.
        if (runningInfo != null) {
            // Adds the code, share-link and optional moderation-link rows as separate list items,
            // each padded 16dp horizontally.
            this.runningInfo(runningInfo, 16.dp)
            itemWithPadding {
                // Joining opens the named URL through the platform URI handler rather than inside
                // this screen.
                Button(
                    onClick = { uriHandler.openUri(runningInfo.namedUrl.toString()) },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(teleconsultStringResource(R.string.join_button_label, conference.teleconsult))
                }
            }
            itemWithPadding {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Button(onClick = showShareBottomSheetFragment, modifier = Modifier) {
                        Text("Gérer les documents")
                    }
                }
            }
        } else {
            // Title and subject fields write into the remembered TextFieldValue states, so cursor
            // and selection survive recomposition.
            itemWithPadding {
                OutlinedTextField(
                    value = title.value,
                    onValueChange = { title.value = it },
                    modifier = Modifier.fillMaxWidth()
                )
            }
            itemWithPadding {
                OutlinedTextField(
                    value = subject.value,
                    onValueChange = { subject.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    minLines = 3
                )
            }
            // The chip is never shown as selected; it only opens the date step and shows the
            // current pickedDateTime in the locale's short date-time format.
            itemWithPadding {
                FilterChip(
                    selected = false,
                    onClick = { showDate = true },
                    label = {
                        Text(
                            pickedDateTime.value.format(
                                DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
                            )
                        )
                    },
                    leadingIcon = { Icon(imageVector = Icons.Filled.DateRange, contentDescription = null) }
                )
            }
            itemWithPadding {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Sends ViewAction.Cancel with no payload, and the edits in the fields are not
                    // included.
                    Button(
                        onClick = { onCancel(ViewAction.Cancel) },
                        modifier = Modifier.weight(1f),
                        enabled = canEdit,
                        shape = MaterialTheme.shapes.medium,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.errorContainer,
                            contentColor = MaterialTheme.colorScheme.onErrorContainer
                        )
                    ) {
                        Text(stringResource(android.R.string.cancel))
                    }
                    // This button sends Edit carrying the edited title, subject and picked
                    // date-time. The cancel-labelled button beside it sends Cancel with no edits.
                    // Both are disabled unless canEdit is true.
                    Button(
                        onClick = {
                            onCancel(
                                conferenceEdit(
                                    conference = conference,
                                    title = title.value.text,
                                    subject = subject.value.text,
                                    date = pickedDateTime.value
                                )
                            )
                        },
                        modifier = Modifier.weight(1f),
                        enabled = canEdit,
                        shape = MaterialTheme.shapes.medium
                    ) {
                        Text(stringResource(android.R.string.ok))
                    }
                }
            }
        }
        // An invitation whose source is in invitationsBeingRemoved is passed false for its second
        // argument, while every other invitation gets true; each row's actions are forwarded
        // through the same onCancel callback.
        itemsWithPadding(invitations) { invitation ->
            InvitationItemRow(
                invitation,
                invitation.source !in invitationsBeingRemoved,
                onAction = { onCancel(it) }
            )
        }
        // The trailing spacer is as tall as the navigation-bar inset, plus the scaffold padding,
        // so the last invitation can scroll clear of the system bar.
        item {
            Spacer(
                Modifier
                    .windowInsetsBottomHeight(WindowInsets.navigationBars)
                    .padding(scaffoldPadding)
            )
        }
    }
}

@Composable
fun DetailsList(
    conference: VideoConferenceFormatted,
    user: IAggregatedLightUser?,
    invitations: List<InvitationItem>,
    contentPadding: PaddingValues,
    documentRouter: AttachmentOpener,
    onAction: (ViewAction) -> Unit
) {
    // terminatedOnly is false here, so the creator and message-count rows are included. For a
    // conference that is not Terminated the list is empty, and only the banner, buttons and
    // invitations show.
    val listItems = buildDetailRows(conference = conference, user = user, false)
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Each prebuilt AnnotatedString becomes its own list item.
        listItems.forEach { row ->
            itemWithPadding {
                Text(text = row)
            }
        }
        itemWithPadding {
            InfoToast(
                teleconsultStringResource(
                    R.string.video_conferencing_terminated_toast_info,
                    conference.teleconsult
                )
            )
        }
        itemWithPadding {
            // The renewal request carries only the conference slug.
            Button(onClick = { onAction(ViewAction.RenewTeleconsult(conference.slug)) }) {
                Text(stringResource(android.R.string.ok))
            }
        }
        // The report URL is read once so the click lambda captures only the URL.
        val reportUrl = conference.rapportUrl
        item {
            ActionButton(StringResource(R.string.vc_rapport_btn_label), { documentRouter.openReport(reportUrl) })
        }
        // Invitations here are always passed true and a null action, and they get the screen
        // padding from LocalSpacing instead of the helper used above.
        items(invitations) { invitation ->
            InvitationItemRow(
                invitation,
                true,
                Modifier.padding(horizontal = LocalSpacing.current.screenPadding),
                null
            )
        }
    }
}

@Composable
fun buildDetailRows(
    conference: VideoConferenceFormatted,
    user: IAggregatedLightUser?,
    terminatedOnly: Boolean
): List<AnnotatedString> {
    // Any status other than Terminated returns a remembered empty list before any style or string
    // is resolved.
    if (conference.status != VideoConferencingStatus.Terminated) {
        return remember(conference) { emptyList<AnnotatedString>() }
    }

    val labelStyle = MaterialTheme.typography.bodyLarge.toSpanStyle()
        .copy(color = MaterialTheme.colorScheme.secondary)
    val valueStyle = MaterialTheme.typography.bodyLarge.toSpanStyle()
        .copy(color = MaterialTheme.colorScheme.onSurface)
    // The absolute value makes the result the same whichever of the two instants comes first. Zero
    // is the only value the <= 0 branch below can meet.
    val elapsedTime = Duration.between(conference.dateTerminate, conference.date).seconds.absoluteValue
    // buildMap keeps insertion order, so rows appear as they are put. If two label strings were
    // equal, the later put would replace the earlier value.
    val list = buildMap<String, Any> {
        if (!terminatedOnly) {
            put(
                stringResource(id = R.string.video_conferencing_details_terminated_created_by_label),
                user?.label ?: "@${conference.user}"
            )
        }
        put(
            stringResource(id = R.string.video_conferencing_details_terminated_created_date_label),
            conference.formattedDate
        )
        put(
            stringResource(id = R.string.video_conferencing_details_terminated_duration_label),
            when {
                // Duration examples: 0 shows the "before beginning" label, 45 shows "45sec", 90
                // shows "1min" (the seconds are dropped), and 3600 shows "1h".
                elapsedTime <= 0L -> teleconsultStringResource(
                    R.string.video_conferencing_terminated_before_beginning_label,
                    conference.teleconsult
                )
                elapsedTime < 60 -> "${elapsedTime}sec"
                elapsedTime < (60 * 60L) -> "${elapsedTime / 60}min"
                else -> {
                    // For 3725 seconds, hour is 1 and minutes is 3725 / 60 % 60 = 62 % 60 = 2,
                    // giving "1h2". There is no zero padding, so 3660 also gives "1h1".
                    val hour = elapsedTime / (60 * 60L)
                    val minutes = elapsedTime / 60 % 60
                    when {
                        minutes == 0L -> "${hour}h"
                        else -> "${hour}h$minutes"
                    }
                }
            }
        )
        // A null messagesCount counts as 0, both to pick the plural form and as the number shown.
        if (!terminatedOnly) {
            put(
                stringResource(R.string.video_conferencing_details_terminated_messages_label),
                pluralStringResource(
                    R.plurals.video_conferencing_details_terminated_messages_value,
                    conference.messagesCount ?: 0,
                    conference.messagesCount ?: 0
                )
            )
        }
        // Members are stored as a List, not a String. Each entry is prefixed with a bullet, and
        // the row is left out entirely when there are no members.
        if (conference.members.isNotEmpty()) {
            put(
                stringResource(id = R.string.video_conferencing_details_terminated_members_label),
                conference.members.map { "\u2022 $it" }
            )
        }
    }
    // The map is rebuilt on every composition, but the AnnotatedStrings are remembered by
    // conference and user only. A change that affects neither, such as a new theme colour or a
    // different terminatedOnly, keeps the earlier result.
    return remember(conference, user) {
        list.map { (key, value) ->
            buildAnnotatedString {
                // Each row starts with the label and a newline in the secondary colour, so the
                // value always begins on the next line.
                withStyle(labelStyle) {
                    append(key)
                    append('\n')
                }
                when (value) {
                    is String -> withStyle(valueStyle) {
                        append(value)
                    }
                    is List<*> -> {
                        val individualItems = value
                        // List entries are joined with newlines and none follows the last, so a
                        // member list ends without a blank line. The cast assumes every entry is a
                        // String, which holds for the bullet strings put above.
                        individualItems.forEachIndexed { index, item ->
                            withStyle(valueStyle) {
                                if (index == individualItems.lastIndex) {
                                    append(item as String)
                                } else {
                                    append(item as String)
                                    append('\n')
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Adds list items to the caller's LazyColumn rather than composing directly, so it can only be
 * called inside a LazyListScope builder. Every row uses elevation 4dp and the given horizontal
 * padding.
 */
fun LazyListScope.runningInfo(runningInfo: ViewState.RunningInfo, padding: Dp) {
    item {
        InfoRowWithCopy(
            label = stringResource(id = R.string.video_conferencing_running_info_code_label),
            value = runningInfo.code,
            elevation = 4.dp,
            modifier = Modifier.padding(horizontal = padding)
        )
    }
    item {
        InfoRowWithCopy(
            label = stringResource(id = R.string.video_conferencing_running_info_share_link_label),
            value = runningInfo.namedUrl.toString(),
            elevation = 4.dp,
            modifier = Modifier.padding(horizontal = padding)
        )
    }
    // The moderation link row is added only when moderationUrl is non-null, so the scope gains two
    // or three items.
    runningInfo.moderationUrl?.let {
        item {
            InfoRowWithCopy(
                label = stringResource(id = R.string.video_conferencing_running_share_moderation_link_label),
                value = it.toString(),
                elevation = 4.dp,
                modifier = Modifier.padding(horizontal = padding)
            )
        }
    }
}
