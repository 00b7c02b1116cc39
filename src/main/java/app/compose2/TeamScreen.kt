package app.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import directory.NewChanViewModel
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Entity

/**
 * The directory home's content (DirectoryHomeBodyLambda; also called from Java with an explicit composer): the
 * entities of [team] the user belongs to, one [EntityCard] each, a click handed to [onClick]; when
 * [isAdmin], a first entry that creates an entity through [onAction]. The entities come from the
 * screen's own NewChanViewModel (the fragment's).
 */
@Composable
fun TeamContent(
    team: String,
    padding: PaddingValues,
    onClick: (Entity) -> Unit,
    onAction: () -> Unit,
    isAdmin: Boolean,
) {
    val viewModel: NewChanViewModel = hiltViewModel()
    val entities by remember(viewModel, team) { viewModel.entities(team) }.collectAsStateWithLifecycle(emptyList())
    LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
        if (isAdmin) {
            item {
                TextButton(onClick = onAction, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(stringResource(R.string.directory_home_new_entity))
                }
            }
        }
        items(entities, key = { it.slug }) { entity ->
            EntityCard(entity, onClick)
        }
    }
}

/** One entity of the directory home (TeamContent; also called from Java, an entity lambda's kind 0): its name; a click hands the entity to [onClick]. */
@Composable
fun EntityCard(entity: Entity, onClick: (Entity) -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .clickable { onClick(entity) },
    ) {
        Text(text = entity.name, modifier = Modifier.padding(16.dp))
    }
}
