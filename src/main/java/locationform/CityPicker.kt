package locationform

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.nav.LocationState
import fr.syvator.app.R

/**
 * The city search of the location form: the field edits [viewModel]'s search text (the view model
 * looks it up), and a tap on a found city hands back its postal code and name, the pair that
 * LocationModalEvent.AddFullCityEvent carries.
 */
@Composable
fun CityPicker(
    viewModel: LocationState,
    onCityChoose: (Pair<String, String>) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = viewModel.search.value,
            onValueChange = { viewModel.search.value = it },
            placeholder = { Text(stringResource(R.string.team_settings_zipcode_select_list_placeholder)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(viewModel.location) { item ->
                Text(
                    text = "${item.postalCode} ${item.name}",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onCityChoose(item.postalCode to item.name) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }
    }
}
