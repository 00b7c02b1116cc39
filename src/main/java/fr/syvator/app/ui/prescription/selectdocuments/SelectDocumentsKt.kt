/*
 * Shows a team's templates as a two-column grid of image cards and hands the slug of a tapped card
 * back to the caller. The screen merges the repository's stream of saved templates for the team
 * with search results driven by the view model's query, and buildItems turns both into the items
 * that are drawn. The title argument is written into that query, so changing it re-runs the search
 * and refreshes the grid.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Card
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import app.ui.util.plusPadding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

@Composable
internal fun SelectDocumentsScreen(
    team: String,
    doctorId: String?,
    viewModel: TemplateTabViewModel = hiltViewModel<TemplateTabViewModel, TemplateTabViewModel.TemplateTabViewModelFactory>(
        creationCallback = { factory -> factory.create(team, doctorId) }
    ),
    title: String?,
    contentPadding: PaddingValues,
    onItemClick: (String) -> Unit
) {
    // Keyed on viewModel so the combined flow is built once per view model; a fresh flow on each
    // recomposition would restart collection and the search. combine emits only after both the
    // saved-templates stream and the search stream have produced a value, then again whenever
    // either of them changes.
    val templatesFlow = remember(viewModel) {
        // mapLatest cancels a search that is still running when the query changes, so only the
        // newest query's result reaches buildItems.
        combine(
            viewModel.prescriptionRepository.dataSource.observeTemplates(viewModel.team),
            viewModel.query.mapLatest { query -> viewModel.searchTemplates(query) }
        ) { saved, found -> viewModel.buildItems(saved, found) }
    }
    // Until the combined flow emits, the grid draws an empty list; collection pauses while the
    // lifecycle is below the started state.
    val templates by templatesFlow.collectAsStateWithLifecycle(initialValue = emptyList())

    // Re-runs whenever title changes, including a change to null, which is written into the query
    // unchanged.
    LaunchedEffect(title) {
        viewModel.query.value = title
    }

    // The interop connection lets the grid join nested scrolling with an enclosing View-based
    // scroll parent, and the caller's padding is widened by 8dp on every side.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        contentPadding = plusPadding(contentPadding, LocalLayoutDirection.current, 8.dp, 8.dp, 8.dp, 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(templates) { template ->
            DocumentItem(template, onItemClick)
        }
    }
}

@Composable
internal fun DocumentItem(
    template: TemplateTabViewModel.TemplateItem,
    onItemClick: (String) -> Unit
) {
    val shadeColor = Color(0xFF2E4954)
    // aspectRatio(2f, false) sizes the height from the width, so a card filling a 160dp cell is
    // 80dp tall; a click passes the template's slug, not its name.
    Card(
        onClick = { onItemClick(template.template.slug) },
        modifier = Modifier
            .fillMaxWidth(1f)
            .aspectRatio(2f, false)
    ) {
        Box {
            // Cropped to fill the card. With no content description, the name text is the only
            // readable label.
            AsyncImage(
                model = template.previewUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Darkening gradient over the image so the overlaid text stays readable
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                shadeColor.copy(alpha = 0f),
                                shadeColor.copy(alpha = 0.6f),
                                shadeColor.copy(alpha = 0.9f)
                            )
                        )
                    )
            ) {
                // Forces white text on the dark gradient instead of the card's default content
                // color.
                CompositionLocalProvider(LocalContentColor provides Color.White) {
                    Text(text = template.template.name)
                }
            }
        }
    }
}
