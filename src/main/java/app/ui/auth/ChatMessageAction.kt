/*
 * Three function objects serve chat and patient screens. The first passes each edited text field
 * value to a state holder, a send callback and an optional autofill helper. The second routes a
 * tapped chat message to a channel chat, a drug tab, an NCBI tab, a resend callback or an open
 * callback. The third adds navigation rows, spacers and a button to a form group. Each object
 * holds its collaborators as constructor fields, acts only when invoked, and shares no state with
 * the other two.
 */
package app.ui.auth

import app.ui.vidal.VidalDrugActivityArgs
import app.fields.SpacerField
import app.flow.AutofillHelper
import app.navigation2.Destination
import app.navigation2.Destination2
import app.text.StringResource
import app.ui.form.FormHelpers
import app.support.spacer
import fr.syvator.app.ui.form.setTagAndLabel
import androidx.compose.ui.unit.dp
import app.ui.form.LabelFieldHelpers
import fr.syvator.app.R
import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.SendStatus
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.message.InternalLink
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.chat.ChatViewModel
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.label
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

/**
 * Invoked with a androidx.compose.ui.text.input.TextFieldValue value: stores it in onOpen, sends its a_5.m text, then passes the same
 * text to outer when outer is present.
 */
class ChatMessageAction(val outer: AutofillHelper?, val onSend: (String) -> Unit, val onOpen: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>) : (androidx.compose.ui.text.input.TextFieldValue) -> Unit {

    override fun invoke(p1: androidx.compose.ui.text.input.TextFieldValue) {
        // The state is assigned before either callback runs, so anything onSend or the helper
        // reads from onOpen already holds the new value.
        onOpen.value = p1
        onSend(p1.text)
        outer?.onTextChanged(p1.text)
    }
}

/**
 * The checks run in a fixed order and exactly one branch handles each message: internal link, then
 * DRUG extra, then NCBI extra, then unsent state, and finally open.
 */
class AddSelfAction(private val onSend: (ChatMessage) -> Unit, private val onOpen: (ChatMessage) -> Unit, private val outer: ChatViewModel) : (ChatMessage) -> Unit {

    override fun invoke(p1: ChatMessage) {
        val extraData = p1.extraData
        val internalLink = extraData?.internalLink
        // A message with an internal link never reaches the extra or send-state checks, even when
        // that link is not a channel.
        if (internalLink != null) {
            val internalLink2 = p1.extraData!!.internalLink
            // Only channel links navigate; the chat opens in the store key's team using the link's
            // channel slug.
            if (internalLink2 is InternalLink.Chan) {
                outer.router.navigateTo(
                    Destination.Chat(
                        outer.storeKey.team,
                        ChatType.CHAN, internalLink2.chanSlug,
                        null
                    )
                )
            } else if (internalLink2 != null) {
                // Other link kinds are only logged, and nothing opens.
                Timber.e("Internal link not handled: ${internalLink2.type}")
            }
        } else {
            // extra handling
            val extra = p1.extra
            if (extra?.type == IExtra.Type.DRUG) {
                val team = outer.storeKey.team
                val extra = p1.extra!!
                val option = extra.option
                // JSON option first, then a "<id>-..." option as a product
                val (category, id) =
                    option?.let { opt ->
                        try {
                            // A JSON option such as {"category":"c","id":"42"} gives ("c", 42).
                            // The id is tried first as a string and then as a number, so {"id":42}
                            // also works. A JSON object that lacks the keys still yields a pair of
                            // nulls, so the dash fallback is skipped for it.
                            val dic = Json.decodeFromString(
                                JsonObject.serializer(),
                                opt
                            )
                            val category =
                                dic["category"]?.jsonPrimitive?.contentOrNull
                            val id =
                                dic["id"]?.jsonPrimitive?.contentOrNull?.toIntOrNull()
                                    ?: dic["id"]?.jsonPrimitive?.intOrNull
                            category to id
                        } catch (ex: Exception) {
                            // A decoding failure is logged, and the null result lets the elvis
                            // fall through to the dash parse.
                            Timber.e(ex)
                            null
                        }
                    }
                        ?: extra.option?.let { option ->
                            option.split("-").firstOrNull()?.toIntOrNull()
                        }.let {
                            "product" to it
                        }
                // A drug tab needs both parts. For example, option "42-x" parses to ("product",
                // 42) and opens, while "abc-1" or a null option gives a null id and is only
                // logged.
                if (id != null && category != null) {
                    outer.router.showTab(
                        Destination2.Drug(
                            VidalDrugActivityArgs(
                                team,
                                id,
                                category,
                                extra.title,
                                extra.description
                            )
                        )
                    )
                } else {
                    Timber.e("Invalid option: %s", extra.option)
                }
            } else if (p1.extra?.type == IExtra.Type.NCBI) {
                // The NCBI tab receives the raw option string as its id, without any parsing.
                outer.router.showTab(
                    Destination2.Ncbi(
                        team = outer.storeKey.team,
                        id = p1.extra!!.option
                    )
                )
            } else if (p1.sendState != null && p1.sendState != SendStatus.SENT) {
                // A send state other than SENT goes to onSend for resending; a null send state is
                // treated like SENT and falls through to onOpen.
                onSend(p1)
            } else {
                onOpen(p1)
            }
        }
    }
}

/**
 * Adds five fields through unaryPlus in this order: the entity-list navigation row, a spacer, the
 * user-list navigation row, the add-self button and a 24 dp spacer.
 */
class PatientDetailsGroupAction(
    private val navToEntityList: () -> Unit,
    private val navToUserList: () -> Unit,
    private val addSelf: () -> Unit,
) : (GroupBuilder) -> Unit {

    override fun invoke(p1: GroupBuilder) {
        // Only the entity-list row's label goes through setTagAndLabel with the "top-group" tag;
        // the user-list row uses a plain StringResource label.
        p1.unaryPlus(
            FormHelpers.navigationField(
                p1,
                "nav-to-entity-list",
                LabelFieldHelpers.addLabelField(
                    p1,
                    p1.label(
                        text = setTagAndLabel(
                            p1,
                            "\$this\$group",
                            "top-group",
                            R.string.patient_details_form_entity_list_label
                        )
                    ),
                    R.string.patient_details_form_nav_to_entity_list_label
                ),
                navToEntityList
            )
        )
        p1.unaryPlus(SpacerField())
        p1.unaryPlus(
            FormHelpers.navigationField(
                p1,
                "nav-to-user-list",
                LabelFieldHelpers.addLabelField(
                    p1,
                    p1.label(text = StringResource(R.string.patient_details_form_user_list_label)),
                    R.string.patient_details_form_nav_to_user_list_label
                ),
                navToUserList
            )
        )
        p1.unaryPlus(
            p1.buttonField(
                "add-self-button",
                StringResource(R.string.patient_details_form_add_self_button_label),
                onClick = addSelf
            )
        )
        p1.unaryPlus(p1.spacer(24.dp))
    }
}
