/*
 * Emits one Material 3 Tab per entry of items, labelled from its state's labelRes string. A tab is
 * selected when its position equals selectedIndex. A click only forwards the tapped item to the
 * fragment's view model through onTabSelected, which leaves any page change to the view model.
 */
package fr.syvator.app.ui.prescription.home

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.prescription.home.PrescriptionHomeStateHolder

@Composable
internal fun itemListContent(
    items: List<PrescriptionHomeStateHolder>,
    selectedIndex: Int,
    fragment: PrescriptionHomeFragment
) {

    items.forEachIndexed { index, item ->
        val isSelected = selectedIndex == index

        Tab(
            selected = isSelected,
            onClick = {
                fragment.viewModel.onTabSelected(item)
            },
            text = {
                Text(text = stringResource(id = item.state.labelRes))
            }
        )
    }
}
