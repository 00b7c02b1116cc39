/*
 * Compose UI for a chat input area, built around ChatInputBar. The bar stacks an optional reply
 * banner, mention suggestions filtered from the draft text, and a text field styled from the saved
 * input style. Under these it places a row of style, attach and send buttons, and below that an
 * optional style picker. The draft lives in the caller's TextFieldState; every change of text,
 * attachments or extras is pushed to ChatInputController.onDraftChanged, and user actions leave
 * through the ChatInputCallbacks members. The picker writes a ChatColor enum name into the style,
 * and ChatTextField turns it back into a colour with valueOf. Attachment previews choose an image
 * card or a file card by MIME type, and both lay a RemoveBadge over their top-end corner.
 */
package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.IMessage
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.constraintlayout.compose.ConstraintLayout
import fr.syvator.app.ui.chat.ChatViewModel.FileToUpload as Attachment
import chatinput.ChatInputController
import app.chat.DismissInputLambda
import app.chat.InputMode
import coil.compose.AsyncImage
import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.R
import fr.syvator.app.domain.entities.chat.ChatMessage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.repository.Mention
import app.chat.ChatColor
import androidx.compose.material3.surfaceColorAtElevation
import app.text.StringResource

val mentionRegex: Regex by lazy { Regex("@([\\w.]+)") }

// The last group of a match is the mention query typed at the end of the input
val trailingMentionRegex: Regex by lazy { Regex("(?:^|\\s)@([\\w.]*)$") }

/**
 * The mention typed at the end of the input, for replacing it with the picked one: group 1 is what
 * precedes the "@" (start of input or a whitespace), group 2 the query after it.
 */
val mentionResolver: Lazy<Regex> = lazy { Regex("(^|\\s)@([\\w.]*)$") }

/**
 * Shows the resolved message centred. Only when canEnable is true does it add a check-icon button
 * that calls enableChan.
 */
@Composable
fun ChatDisabledBanner(text: StringResource, canEnable: Boolean, enableChan: () -> Unit) {
    Surface(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = text.resolve())
            if (canEnable) {
                Button(onClick = enableChan) {
                    Icon(imageVector = Icons.Default.Check, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Derives its UI from the text state, the replyTo target, the attachments and the locally saved
 * panel mode. The controller and the callbacks in actions are the only ways out: the controller
 * receives the draft, and actions receives clicks.
 */
@Composable
fun ChatInputBar(
    textState: TextFieldState,
    style: AccountConfigurationEntry.ChatInputStyle,
    allMentions: ImmutableSet<Mention>,
    canWrite: Boolean,
    replyTo: ChatMessage?,
    modifier: Modifier,
    controller: ChatInputController,
    attachments: ImmutableList<Attachment>,
    extras: ImmutableList<IMessage.ExtraData>,
    actions: ChatInputCallbacks
) {
    // Remembered so the reply effect, the send button and the text field all share one requester
    // across recompositions.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Saved with rememberSaveable so an open style picker survives activity recreation. This
    // composable only ever sets NONE or INPUT_STYLE.
    val panel = rememberSaveable { mutableStateOf(InputMode.NONE) }
    // Enabled only while the picker is open, so Back first closes the picker. With the panel at
    // NONE, Back goes to other handlers.
    BackHandler(enabled = panel.value == InputMode.INPUT_STYLE) {
        panel.value = InputMode.NONE
    }

    // Finds the query typed at the very end of the text and needs an "@" at the start or after
    // whitespace. "hi @al" gives query "al"; "hi @" gives an empty query; "mail@x" and "hi @al "
    // (trailing space) give no match, so no suggestions.
    val mentionQuery = trailingMentionRegex.find(textState.text)?.groups?.lastOrNull()
    // An empty query is contained in every string, so a bare trailing "@" lists all mentions. With
    // no match the result is an empty list, which hides the suggestions.
    val mentions = mentionQuery?.let { group ->
        val query = group.value
        // Case-insensitive substring match on either label or nickname. For example, query "AL"
        // matches label "alice" and nickname "Sal".
        allMentions.filter {
            it.label.contains(query, ignoreCase = true) || it.nickname.contains(query, ignoreCase = true)
        }.toImmutableList()
    } ?: persistentListOf()

    val contentHeight = remember { mutableStateOf(0.dp) }
    // Keyed on the attachments list: contentHeight returns to 0.dp whenever the list becomes
    // empty, and a non-empty list leaves it unchanged.
    LaunchedEffect(attachments) {
        if (attachments.isEmpty()) {
            contentHeight.value = 0.dp
        }
    }
    // Re-runs whenever the reply target changes. Picking a message to reply to focuses the field,
    // but only if writing is allowed; clearing the target to null does not move focus.
    LaunchedEffect(replyTo) {
        if (replyTo != null && canWrite) {
            focusRequester.requestFocus()
        }
    }
    // Also runs once on first composition, so the controller sees the initial draft. It runs again
    // when the text, the attachments or the extras change.
    LaunchedEffect(textState.text, attachments, extras) {
        // toString turns the live CharSequence into a String, so the controller gets a snapshot
        // rather than a view of the editable buffer.
        controller.onDraftChanged(textState.text.toString(), attachments, extras)
    }

    Column(modifier = modifier.fillMaxWidth()) {
        // The two sections get different content colours: the reply banner, suggestions and text
        // field follow the surface colour, and the button row follows the background colour. Their
        // icons and text then contrast with what each sits on.
        CompositionLocalProvider(LocalContentColor provides contentColorFor(MaterialTheme.colorScheme.surface)) {
            Column(modifier = Modifier.fillMaxWidth()) {
                if (replyTo != null) {
                    ReplyBanner(
                        authorName = replyTo.replyTitle.first,
                        preview = replyTo.replyTitle.second,
                        onClose = actions.clearReplyTo
                    )
                }
                // Picking a row only reports the Mention through actions.onMentionClick; this
                // composable does not change the text itself.
                if (mentions.isNotEmpty()) {
                    MentionSuggestions(mentions = mentions, onClick = actions.onMentionClick)
                }
                // canWrite is passed both as enabled and as canWrite. The second one decides
                // whether the placeholder is shown.
                ChatTextField(
                    textState = textState,
                    style = style,
                    canWrite = canWrite,
                    focusRequester = focusRequester,
                    modifier = Modifier.padding(8.dp),
                    enabled = canWrite,
                    onFocusChanged = { focused ->
                        if (focused) {
                            // Together with the toggle's clearFocus and keyboard hide, this keeps
                            // the soft keyboard and the style picker from being open at the same
                            // time.
                            panel.value = InputMode.NONE
                        }
                    }
                )
            }
        }
        CompositionLocalProvider(LocalContentColor provides contentColorFor(MaterialTheme.colorScheme.background)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Hides the keyboard before the picker opens, so the picker takes its place. A
                // second tap closes the picker again.
                StyleToggleButton(
                    onClick = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        panel.value = if (panel.value == InputMode.INPUT_STYLE) {
                            InputMode.NONE
                        } else {
                            InputMode.INPUT_STYLE
                        }
                    },
                    icon = Icons.Default.Edit,
                    selected = panel.value == InputMode.INPUT_STYLE,
                    enabled = canWrite
                )
                // A new DismissInputLambda is built on each click from the current canWrite, focus
                // manager, keyboard controller and callbacks, and invoked at once.
                IconButton(onClick = { DismissInputLambda(canWrite, focusManager, keyboardController, actions).invoke() }) {
                    Icon(imageVector = Icons.Default.AttachFile, contentDescription = stringResource(R.string.chat_attach_action))
                }
                // The weighted spacer takes the leftover width, which pushes the send button to
                // the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // After actions.sendMessage the field is focused again, so the user can keep
                // typing without tapping it.
                IconButton(
                    onClick = {
                        actions.sendMessage()
                        focusRequester.requestFocus()
                    }
                ) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null)
                }
            }
        }
        // Placed last in the outer Column, so the picker appears under the button row. It needs
        // this Column because ChatInputStylePicker is a ColumnScope extension.
        if (panel.value == InputMode.INPUT_STYLE) {
            ChatInputStylePicker(style, actions.saveChatInputStyle)
        }
    }
}

/**
 * Sizes the list at 40dp per mention, the same height MentionRow uses, capped at 160dp. Two
 * mentions give 80dp with no scrolling; six would give 240dp, so the list is clamped to 160dp,
 * showing four rows and scrolling the rest.
 */
@Composable
fun MentionSuggestions(mentions: ImmutableList<Mention>, onClick: (Mention) -> Unit) {
    val listHeight = min(160.dp, (mentions.size * 40).dp)
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 4.dp, end = 8.dp),
        shape = RoundedCornerShape(8.dp),
        tonalElevation = 2.dp
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(listHeight)
        ) {
            items(mentions) { mention ->
                MentionRow(mention, onClick)
            }
        }
    }
}

/**
 * A null authorName is formatted into the header as an empty string. The header is clipped to one
 * line, and a non-null preview is ellipsized after three lines; a null preview is left out.
 */
@Composable
fun ReplyBanner(authorName: String?, preview: String?, onClose: () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 4.dp, end = 8.dp),
        shape = RoundedCornerShape(8.dp),
        tonalElevation = 2.dp
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, top = 2.dp, bottom = 2.dp)
            ) {
                Text(
                    text = stringResource(R.string.chat_in_reply_to, authorName ?: ""),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelLarge
                )
                if (preview != null) {
                    Text(
                        text = preview,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
            IconButton(onClick = onClose) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}

/**
 * Modifier order matters here. Alpha comes first, so an unselected swatch dims to 32% together
 * with its content. Clickable comes before padding, so the padded area is part of the touch target
 * too.
 */
@Composable
fun ColorSwatch(
    color: Color,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .alpha(if (selected) 1f else 0.32f)
            .background(color, RoundedCornerShape(4.dp))
            .clickable { onClick() }
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * The selection test compares the enum name with the stored string, the same string the picker
 * writes through setColor.
 */
@Composable
fun ColorOption(
    color: ChatColor,
    selectedColorName: String?,
    modifier: Modifier,
    onSelect: (ChatColor) -> Unit
) {
    // BLACK is drawn with a theme colour instead of its own: a surface tinted at 4dp elevation in
    // dark theme, the plain background in light theme. It stays visible against the picker's
    // surface.
    val backgroundColor = if (color == ChatColor.BLACK) {
        if (isSystemInDarkTheme()) {
            MaterialTheme.colorScheme.surfaceColorAtElevation(4.dp)
        } else {
            MaterialTheme.colorScheme.background
        }
    } else {
        color.color
    }
    // For BLACK, Unspecified lets Text fall back to the current content colour, which contrasts
    // with the theme colour chosen above. Every other entry gets onSurface text.
    val contentColor = if (color == ChatColor.BLACK) Color.Unspecified else MaterialTheme.colorScheme.onSurface
    ColorSwatch(
        color = backgroundColor,
        selected = color.name == selectedColorName,
        modifier = modifier,
        onClick = { onSelect(color) }
    ) {
        Text(text = color.name, color = contentColor)
    }
}

/**
 * Shows a resolved message centred in a full-width surface with 16dp padding on every side.
 */
@Composable
fun ChatStatusMessage(text: StringResource) {
    Surface(modifier = Modifier.fillMaxWidth()) {
        Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)) {
            Text(text = text.resolve(), modifier = Modifier.align(Alignment.Center))
        }
    }
}

/**
 * Size, shadow, background, clip and then clickable, in that order. The shadow is drawn in the
 * circle's shape, and the ripple and touch area are clipped to the circle. Both shown callers also
 * pass a 24dp size.
 */
@Composable
fun RemoveBadge(onClick: () -> Unit, modifier: Modifier) {
    Box(
        modifier = modifier
            .size(24.dp)
            .shadow(elevation = 4.dp, shape = CircleShape, ambientColor = MaterialTheme.colorScheme.error)
            .background(MaterialTheme.colorScheme.error, CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onError
        )
    }
}

/**
 * The card is pushed down by badgeOffset and kept badgeOffset short of the end, while the badge is
 * pinned to the parent's top-end. The badge therefore straddles the card's top-right corner. The
 * whole label is capped at 256dp wide.
 */
@Composable
fun RemovableLabel(title: String, subtitle: String, onRemove: () -> Unit, modifier: Modifier = Modifier) {
    val badgeOffset = 12.dp
    // Twice the offset makes the badge's centre land exactly on the card's corner: a 24dp badge
    // shifted by 12dp.
    val badgeSize = badgeOffset * 2
    ConstraintLayout(modifier = modifier.widthIn(max = 256.dp)) {
        val (card, remove) = createRefs()
        Surface(
            modifier = Modifier.constrainAs(card) {
                top.linkTo(parent.top, margin = badgeOffset)
                start.linkTo(parent.start)
                end.linkTo(parent.end, margin = badgeOffset)
            },
            shape = RoundedCornerShape(8.dp),
            tonalElevation = 2.dp
        ) {
            Column(modifier = Modifier.padding(8.dp)) {
                Text(text = title, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(text = subtitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        RemoveBadge(
            onClick = onRemove,
            modifier = Modifier
                .size(badgeSize)
                .constrainAs(remove) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
        )
    }
}

/**
 * Chooses the preview by MIME type; note that && binds tighter than ||. A null type,
 * "image/svg+xml" or any non-image type such as "application/pdf" gives a file card. "image/png"
 * or "vnd.android.cursor.dir/image" gives an image thumbnail.
 */
@Composable
fun AttachmentPreview(file: Attachment, onOpen: () -> Unit, onRemove: () -> Unit) {
    val mime = file.mimeType
    // MimeTypeMap returns null for a type it has no extension for. The file card then shows an
    // empty string, e.g. "application/pdf" shows "pdf" while an unknown type shows nothing.
    val extension = if (mime != null) MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) else null
    if (mime == null || (!mime.startsWith("image/") || mime == "image/svg+xml") &&
        mime != "vnd.android.cursor.dir/image"
    ) {
        FileAttachmentPreview(
            extension = extension ?: "",
            fileName = file.filename ?: "",
            onRemove = onRemove
        )
    } else {
        ImageAttachmentPreview(uri = file.uri, onOpen = onOpen, onRemove = onRemove)
    }
}

/**
 * The box is imageSize plus badgeOffset square (96dp + 12dp = 108dp). The image sits at
 * bottom-start, leaving a 12dp strip on top and at the end, so the top-end badge overlaps the
 * image's corner by half its size.
 */
@Composable
fun ImageAttachmentPreview(uri: Uri, onOpen: () -> Unit, onRemove: () -> Unit, modifier: Modifier = Modifier) {
    val imageSize = 96.dp
    val badgeOffset = 12.dp
    val badgeSize = badgeOffset * 2
    ConstraintLayout(modifier = modifier.size(imageSize + badgeOffset)) {
        val (image, remove) = createRefs()
        // Coil loads the uri asynchronously and crops it to fill the rounded 96dp square. Tapping
        // the image calls onOpen.
        AsyncImage(
            model = uri,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .constrainAs(image) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
                .size(imageSize)
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onOpen)
        )
        RemoveBadge(
            onClick = onRemove,
            modifier = Modifier
                .size(badgeSize)
                .constrainAs(remove) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
        )
    }
}

/**
 * Uses the same card-and-badge geometry as RemovableLabel. It shows the extension upper-cased and
 * bold ("pdf" becomes "PDF") before the file name, which is ellipsized to one line.
 */
@Composable
fun FileAttachmentPreview(extension: String, fileName: String, onRemove: () -> Unit, modifier: Modifier = Modifier) {
    val badgeOffset = 12.dp
    val badgeSize = badgeOffset * 2
    ConstraintLayout(modifier = modifier.widthIn(max = 256.dp)) {
        val (card, remove) = createRefs()
        Surface(
            modifier = Modifier.constrainAs(card) {
                top.linkTo(parent.top, margin = badgeOffset)
                start.linkTo(parent.start)
                end.linkTo(parent.end, margin = badgeOffset)
            },
            shape = RoundedCornerShape(8.dp),
            tonalElevation = 2.dp
        ) {
            Row(
                modifier = Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = extension.uppercase(), fontWeight = FontWeight.Bold, maxLines = 1)
                Text(text = fileName, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        RemoveBadge(
            onClick = onRemove,
            modifier = Modifier
                .size(badgeSize)
                .constrainAs(remove) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
        )
    }
}

/**
 * Selection wins over the enabled state: a selected button is tinted primary even when disabled.
 * Otherwise it uses the content colour, dropped to 38% alpha when disabled.
 */
@Composable
fun StyleToggleButton(onClick: () -> Unit, icon: ImageVector, selected: Boolean = false, enabled: Boolean) {
    IconButton(onClick = onClick, enabled = enabled) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = if (selected) {
                MaterialTheme.colorScheme.primary
            } else {
                LocalContentColor.current.copy(alpha = if (enabled) 1f else 0.38f)
            }
        )
    }
}

/**
 * Shows one ColorOption per ChatColor entry in a row that scrolls horizontally. Only the colour is
 * set on the style's builder; the rest of the style is left to what toBuilder carries over.
 */
@Composable
fun ColumnScope.ChatInputStylePicker(
    style: AccountConfigurationEntry.ChatInputStyle,
    onStyleChange: (AccountConfigurationEntry.ChatInputStyle) -> Unit
) {
    Surface {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Stores the enum name in style.color, the same string ChatTextField reads back
            // through valueOf. A copy of the style with it is then handed to onStyleChange.
            ChatColor.entries.forEach { appColor ->
                ColorOption(
                    color = appColor,
                    selectedColorName = style.color,
                    modifier = Modifier,
                    onSelect = { selected ->
                        onStyleChange(style.toBuilder().setColor(selected.name).build())
                    }
                )
            }
        }
    }
}

/**
 * Builds the text style from the saved input style (colour, bold, italic), keeps the latest line
 * in view as the text grows, and reports focus changes to the caller only when the focused state
 * actually flips.
 */
@Composable
fun ChatTextField(
    textState: TextFieldState,
    style: AccountConfigurationEntry.ChatInputStyle,
    canWrite: Boolean,
    focusRequester: FocusRequester,
    modifier: Modifier,
    enabled: Boolean,
    minLines: Int = 1,
    onFocusChanged: (Boolean) -> Unit
) {
    // A stored name that matches no ChatColor entry makes valueOf throw, and the field falls back
    // to BLACK, so an unknown value never breaks composition.
    val appColor = try {
        ChatColor.valueOf(style.color)
    } catch (e: IllegalArgumentException) {
        ChatColor.BLACK
    }
    val baseStyle = LocalTextStyle.current
    // BLACK means "use the current content colour", so in dark theme the text follows the theme
    // instead of being drawn in its own colour.
    val textColor = if (appColor != ChatColor.BLACK) appColor.color else LocalContentColor.current
    val textStyle = baseStyle.copy(
        color = textColor,
        fontWeight = if (style.bold) FontWeight.Bold else null,
        fontStyle = if (style.italic) FontStyle.Italic else null
    )
    // Holds the last reported state, because onFocusChanged also fires on focus events that do not
    // change isFocused. Without this check the callback would repeat.
    val isFocused = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    // Keyed on Unit, so one collector lives as long as the field. Each new text value scrolls to
    // the bottom, which keeps the newest line visible once the text is past the three-line limit.
    LaunchedEffect(Unit) {
        snapshotFlow { textState.text }.collect {
            scrollState.scrollTo(scrollState.maxValue)
        }
    }
    BasicTextField(
        state = textState,
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                if (isFocused.value != focusState.isFocused) {
                    isFocused.value = focusState.isFocused
                    onFocusChanged(focusState.isFocused)
                }
            },
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            autoCorrectEnabled = true,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Default
        ),
        lineLimits = TextFieldLineLimits.MultiLine(minHeightInLines = minLines, maxHeightInLines = 3),
        cursorBrush = SolidColor(LocalContentColor.current),
        decorator = TextFieldDecorator { innerTextField ->
            Box(contentAlignment = Alignment.CenterStart) {
                // The placeholder shows only while the field is empty and writing is allowed. It
                // is drawn before innerTextField in the Box, so the cursor and text are drawn
                // above it.
                if (textState.text.isEmpty() && canWrite) {
                    Text(
                        text = stringResource(R.string.chat_send_something),
                        color = LocalContentColor.current.copy(alpha = 0.5f)
                    )
                }
                innerTextField()
            }
        },
        scrollState = scrollState
    )
}

/**
 * The fixed 40dp height must match the per-row height MentionSuggestions uses to size its list.
 * The row shows label and nickname joined by " - ".
 */
@Composable
fun MentionRow(mention: Mention, onClick: (Mention) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .clickable { onClick(mention) }
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(text = mention.label + " - " + mention.nickname)
    }
}
