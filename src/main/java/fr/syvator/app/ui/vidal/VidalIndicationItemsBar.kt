/*
 * Draws the drug screen's top bar with its title, back and share actions, and a tab row over the
 * drug's documents. The selected tab is held in the caller's MutableIntState, so tab clicks change
 * which document the caller shows. Sharing reads "category", "id", "title" and "description" from
 * the activity's intent, wraps them as a drug message extra, and starts the given share launcher
 * with it. The launcher is not started when either "category" or "id" is missing.
 */
package fr.syvator.app.ui.vidal

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import app.share.ResolvedShareDataWrapper
import app.share.ShareActivityOutputPayload
import app.ui.vidal.VidalComposables
import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.ui.share.ResolvedShareData
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Top bar of the drug screen: the drug's title, a close button, a share button, and one tab per
 * document of the drug (the selected one is [listState]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VidalIndicationItemsBar(
    viewModel: VidalDrugUiState,
    activity: VidalDrugActivity,
    launcher: ManagedActivityResultLauncher<ResolvedShareDataWrapper, ShareActivityOutputPayload?>,
    listState: MutableIntState,
) {
    Column {
        // remember(activity) builds the title and back content once per activity, and the trailing
        // () calls them in place.
        TopAppBar(
            title = { remember(activity) { DrugTitleContent(activity) }() },
            navigationIcon = { remember(activity) { DrugBackContent(activity) }() },
            actions = {
                IconButton(
                    onClick = { drugShareData(activity)?.let { launcher.launch(it) } },
                    content = VidalComposables.shareIconLambda,
                )
            },
        )
        val documents = viewModel.documents
        // With zero or one document no tab row is drawn at all.
        if (documents.size > 1) {
            // The index is clamped for the row's indicator. A stored value of 4 with 3 documents
            // places it on index 2.
            PrimaryScrollableTabRow(selectedTabIndex = listState.intValue.coerceIn(0, documents.size - 1)) {
                documents.forEachIndexed { index, document ->
                    Tab(
                        selected = index == listState.intValue,
                        onClick = { listState.intValue = index },
                        text = { Text(document.type.name.replace('_', '/')) },
                    )
                }
            }
        }
    }
}

/**
 * The drug of the activity's extras as a message extra to share, or null when its category or id
 * is missing.
 */
private fun drugShareData(activity: VidalDrugActivity): ResolvedShareDataWrapper? {
    val category = activity.intent.getStringExtra("category") ?: return null
    // getIntExtra returns -1 when the extra is absent, so an id of exactly -1 is also treated as
    // missing.
    val id = activity.intent.getIntExtra("id", -1).takeIf { it != -1 } ?: return null
    // The payload is a JSON object with "category" as a string and "id" as a number, serialised
    // into the extra's data field.
    val data = buildJsonObject {
        put("category", category)
        put("id", id)
    }
    // Title and description come straight from the intent and may be null.
    val extra = IMessage.Extra(
        null,
        activity.intent.getStringExtra("title"),
        activity.intent.getStringExtra("description"),
        IExtra.Type.DRUG,
        data.toString(),
    )
    return ResolvedShareDataWrapper("__app_modal_intent_id", ResolvedShareData.ExtraData(extra))
}
