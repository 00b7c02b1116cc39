/*
 * Renders the sidebar row for items[index] in a lazy list, choosing the composable by the item's
 * subtype. The selected route is read from selectedState, so a change of that state recomposes the
 * rows and updates their selected look. Clicks go to the view model's onItemClicked, and the
 * profile rows also get the caller's onItemClick.
 */
package app.sidebar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import navigation.nameResOf
import navigation.routeOf
import navigation.titleResOf

@Composable
fun LazyItemScope.SideBarItemContent3(
    items: List<SideBarItem>,
    viewModel: SideBarViewModel,
    onItemClick: (SideBarItem) -> Unit,
    selectedState: State<SideBarViewModel.State>,
    index: Int,
) {
    val item = items[index]
    when (item) {
        is SideBarItem.Section -> {
            // Section, Team and Labeled rows get a divider above them except at index 0, so the
            // list never opens with a line.
            if (index != 0) HorizontalDivider(Modifier.padding(top = 4.dp))
            SectionTitle(item)
        }

        is SideBarItem.Team -> {
            if (index != 0) {
                HorizontalDivider(Modifier.padding(top = 4.dp))
            }
            // remember keyed on viewModel keeps the same method reference across recompositions
            // and rebuilds it only when the view model changes.
            TeamItem(item, selectedState.value.selectedRoute, remember(viewModel) {
                viewModel::onItemClicked
            })
        }

        is SideBarItem.Labeled -> {
            if (index != 0) {
                HorizontalDivider(Modifier.padding(top = 4.dp))
            }
            LabeledItem(item, selectedState.value.selectedRoute, remember(viewModel) {
                viewModel::onItemClicked
            })
        }

        is SideBarItem.Action -> SidebarItem(
            label = item.action.label,
            onClick = remember(viewModel, item) {
                {
                    viewModel.onItemClicked(item)
                }
            },
            icon = simIconContent,
        )

        is SideBarItem.Link -> SidebarItem(
            label = titleResOf(item.destination)?.let { stringResource(it) } ?: "",
            selected = routeOf(item.destination) == selectedState.value.selectedRoute,
            onClick = remember(viewModel, item) {
                {
                    viewModel.onItemClicked(item)
                }
            },
            icon = { SideBarLinkIcon(item) },
        )

        is SideBarItem.Team2 -> SidebarItem(
            label = item.team.name,
            selected = routeOf(item.destination) == selectedState.value.selectedRoute,
            subtitle = if (item.active) stringResource(R.string.active) else null,
            badge = item.badge,
            onClick = remember(viewModel, item) {
                {
                    viewModel.onItemClicked(item)
                }
            },
            icon = { SideBarTeamIcon(item) },
        )

        is SideBarItem.ProfileEntry.Profile -> {
            // Only the two profile entry rows use onItemClick, here bound to this item next to the
            // view model handler.
            ProfileItem(item, selectedState.value.selectedRoute, remember(viewModel) {
                viewModel::onItemClicked
            }, remember(onItemClick, item) {
                {
                    onItemClick(item)
                }
            })
        }

        is SideBarItem.Other -> SidebarItem(
            label = stringResource(nameResOf(item.type)),
            onClick = remember(viewModel, item) {
                {
                    viewModel.onItemClicked(item)
                }
            },
            icon = { SideBarOtherIcon(item) },
        )

        is SideBarItem.ProfileEntry.UserProfile -> UserProfileItem(
            item,
            selectedState.value.selectedRoute,
            remember(viewModel) {
                viewModel::onItemClicked
            },
            remember(item, onItemClick) {
                {
                    onItemClick(item)
                }
            },
        )

        // No row for the view model's conversations, contacts, shortcuts and exchanges entry, nor
        // for Entry and TeamSection, which no builder makes.
        else -> Unit
    }
}
