/*
 * Shows one chat message full-screen as scrollable, selectable Compose text, reading the message
 * and nicknames from the view model's state flow. The text layout is kept in a shared state holder
 * so pointer taps can be mapped to positions in the annotated text and passed to a link click
 * handler. Its mention callback returns a private-chat store key to the caller as the activity
 * result and closes the screen. The activity also closes itself once the state's shouldFinish flag
 * becomes true.
 */
package fr.syvator.app.ui.chat.longmessage

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextLayoutResult
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.chat.Nicknames
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import app.chat.ChatSwitchLambda
import app.chat.MessageAnnotator.buildStyledMessage
import app.longmessage.LinkClickHandler
import app.longmessage.LongMessageBaseActivity
import app.longmessage.LongMessageComposables
import app.longmessage.MessageText
import app.longmessage.PointerTapSuspendLambda
import app.form.pager.AppTheme
import app.form.pager.LocalExtraColors

class LongMessageActivity : LongMessageBaseActivity() {

    private val viewModel: LongMessageViewModel by viewModels()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            val state by viewModel.uiState.collectAsState()
            // Keyed on the flag, so the effect reruns only when shouldFinish changes, and finish
            // is called once it turns true rather than on every recomposition.
            LaunchedEffect(state.shouldFinish) {
                if (state.shouldFinish) {
                    finish()
                }
            }
            AppTheme(false) {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        TopAppBar(
                            title = LongMessageComposables.titleLambda,
                            navigationIcon = {
                                IconButton(
                                    onClick = { finish() },
                                    content = LongMessageComposables.closeButtonLambda
                                )
                            }
                        )
                    }
                ) { contentPadding ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(contentPadding)
                    ) {
                        // Padding comes from the theme's extra values, so it is read inside
                        // AppTheme where LocalExtraColors is provided.
                        renderMessage(
                            message = state.message,
                            nicknames = state.nicknames,
                            onMentionClicked = ::onMentionClicked,
                            padding = PaddingValues(LocalExtraColors.current.defaultPadding)
                        )
                    }
                }
            }
        }
    }

    // Hands the mentioned user back to the caller as the key of a private chat.
    private fun onMentionClicked(mentionedUser: String) {
        // The team is kept from the screen's input key while the chat type becomes USER and the id
        // becomes the mentioned user; for example, mentioning "bob" from a team chat in team T
        // yields MessageStoreKey(T, USER, "bob").
        val key = viewModel.input.key
        val storeKey = MessageStoreKey(
            key.team,
            ChatType.USER,
            mentionedUser
        )
        // The result must be set before finish so the caller receives it under the "output" extra.
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra("output", storeKey)
            }
        )
        finish()
    }

    /**
     * Draws nothing when either the message or its styled form is null. The styled form defaults
     * to getStyledMessage(false) on the message, so callers may pass their own.
     */
    @Composable
    fun renderMessage(
        message: Message?,
        nicknames: Nicknames,
        onMentionClicked: (String) -> Unit,
        modifier: Modifier = Modifier,
        padding: PaddingValues,
        styledMessage: IMessage.StyledMessage? = message?.getStyledMessage(false)
    ) {
        if (message == null || styledMessage == null) return

        val context = LocalContext.current
        val linkLauncher = LocalUriHandler.current

        // The redacted flag is true whenever the message has a dateRedacted value.
        val annotatedText = buildStyledMessage(styledMessage, nicknames, message.dateRedacted != null, false)

        // Starts empty and is passed both to MessageText as its position state and to the tap
        // handler, which resolves tap offsets against it.
        val positionHolder = remember { mutableStateOf<TextLayoutResult?>(null) }
        val interactionSource = remember { MutableInteractionSource() }
        // Rebuilt only when the annotated text changes, so a new message never uses a lambda
        // holding stale text.
        val switchLambda = remember(annotatedText) { ChatSwitchLambda(positionHolder, annotatedText) }
        // Recreated whenever the text, context, mention callback or URI handler changes, so clicks
        // always act on current values.
        val clickListener = remember(annotatedText, context, onMentionClicked, linkLauncher) {
            LinkClickHandler(annotatedText, context, onMentionClicked, linkLauncher)
        }
        // A new handler instance is created only when either lambda changes, which limits restarts
        // of the pointer input block.
        val pointerTapLambda = remember(switchLambda, clickListener) {
            PointerInputEventHandler { PointerTapSuspendLambda(this, switchLambda as (Offset) -> Boolean, positionHolder as MutableState<TextLayoutResult>, clickListener as (Int) -> Unit) }
        }
        // The interaction source is used as the pointerInput key and is also given to MessageText,
        // tying both to the same remembered object.
        val tapModifier = Modifier.pointerInput(interactionSource, pointerTapLambda)

        // Scroll is applied before padding, so the padding scrolls with the text instead of
        // staying fixed around the viewport.
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .padding(padding)
        ) {
            // Wrapping the text lets the user select and copy parts of the message while taps are
            // still handled by the pointer modifier.
            SelectionContainer {
                MessageText(
                    text = annotatedText,
                    modifier = tapModifier,
                    interactionSource = interactionSource,
                    positionState = positionHolder as MutableState<TextLayoutResult>,
                )
            }
        }
    }
}
