/*
 * Draws one row per pack and the pack tab that hosts these rows. The tab gets a team-bound view
 * model through the Hilt assisted factory. It registers two activity result launchers whose
 * results go straight back into that view model, and it collects the pack list and selected tags
 * as lifecycle-aware state. The tags go into the toolbar title, and the list, launchers and
 * callbacks go into the body placed in its actions slot.
 */
package app.prescription.documents

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.contracts.PackDetailsResultContract
import app.contracts.PackResultContract
import app.search.PlChips
import app.search.Toolbar

@Composable
internal fun PackItemRow(
    item: RxSelDocsPackTabState.PackItem,
    onItemSelected: (RxSelDocsPackTabState.PackItem) -> Unit,
    onItemStarred: (String) -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable {
                    // The whole item goes to the selection callback, while starring passes only
                    // the slug.
                    onItemSelected(item)
                }
                .padding(
                    start = 4.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(Modifier.width(8.dp))
        // The star is centered on its own even though the row aligns children to the top, so a
        // tall title with many chips leaves it in the middle.
        StarButton(item.isStarred, { onItemStarred(item.slug) }, Modifier.align(Alignment.CenterVertically))
        Spacer(Modifier.width(16.dp))
        // Weight 1 gives this column all the width left after the spacers and the star, so long
        // titles wrap instead of widening the row.
        Column(
            Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(item.title, Modifier.padding(bottom = 8.dp), fontSize = 18.sp, fontWeight = b3.d0_2.u)
            PlChips(chips = item.tags)
        }
    }
}

/**
 * The creation callback runs only when the view model is first built for this owner, so a later
 * team value is not passed to an existing instance.
 */
@Composable
internal fun PackTabContent(
    team: String,
    viewModel: RxSelDocsPackTabViewModel =
        hiltViewModel<RxSelDocsPackTabViewModel, RxSelDocsPackTabViewModel.Factory>(
            creationCallback = { factory -> factory.create(team) },
        ),
    contentPadding: PaddingValues,
    createPrescription: (String) -> Unit,
) {
    val packResultLauncher =
        rememberLauncherForActivityResult(PackResultContract()) { viewModel.onPackResult(it) }
    val packDetailsLauncher =
        rememberLauncherForActivityResult(PackDetailsResultContract()) { viewModel.onPackDetailsResult(it) }
    val packsState by viewModel.packsState.collectAsStateWithLifecycle()
    val selectedTags by viewModel.selectedTagsState.collectAsStateWithLifecycle()

    Toolbar(
        title = { PackTabTitle(viewModel = viewModel, selectedTags = selectedTags) },
        actions = {
            PackTabBody(
                packResultLauncher = packResultLauncher,
                packsState = packsState,
                packDetailsLauncher = packDetailsLauncher,
                contentPadding = contentPadding,
                createPrescription = createPrescription,
                viewModel = viewModel,
            )
        },
    )
}
