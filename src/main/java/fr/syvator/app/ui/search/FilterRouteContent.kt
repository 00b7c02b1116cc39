/*
 * Picks the top bar for the filter host's current route. The filter route gets a titled bar with a
 * close button. The user and profession search routes get a search field that sends each edit to
 * the activity. Any other route, including a null route, gets a titled bar with a back button. The
 * two search branches differ only in their placeholder text and in which activity search method
 * receives the query.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import app.ui.search.FilterScreenComposables
import components.SearchBar
import fr.syvator.app.R
import interaction.InteractionEffect

@Composable
internal fun FilterRouteContent(
    route: String?,
    activity: FilterActivity,
    navController: NavHostController,
) {
    // Branches are tested in order. Only the exact "filter" matches the first one, while
    // "user-search?selected=a" matches the user search branch by prefix, and a null route falls
    // through to the last branch.
    when {
        route == "filter" -> TopAppBar(
            title = FilterScreenComposables.filterTitleLambda,
            navigationIcon = { CloseIconContent(activity) },
        )

        route != null && route.startsWith("user-search") -> {
            // User search bar displayed inside this host
            val keyboardController = LocalSoftwareKeyboardController.current
            // The query, focus requester and interaction source are remembered inside this branch.
            // They last while the branch stays shown and start fresh, with an empty query, when
            // the route enters it again.
            val queryState = remember { mutableStateOf(TextFieldValue("")) }
            val focusRequester = remember { FocusRequester() }
            val interactionSource = remember { MutableInteractionSource() }
            val query = queryState.value
            val placeholder = stringResource(R.string.filter_activity_search_user_app_bar_placeholder)
            // The lambda requests focus for the field; InteractionEffect decides when it runs,
            // based on interactionSource.
            InteractionEffect(interactionSource, null) { focusRequester.requestFocus() }
            // Each edit stores the whole TextFieldValue, keeping the cursor and selection, and
            // sends only its text to searchUsers, so every keystroke starts a search. Back pops to
            // the filter entry, which stays on the stack because inclusive is false. The search
            // key only hides the keyboard.
            SearchBar(
                leadingIcon = null,
                value = query,
                placeholder = placeholder,
                focusRequester = focusRequester,
                interactionSource = interactionSource,
                onValueChange = { newValue ->
                    queryState.value = newValue
                    activity.searchUsers(newValue.text)
                },
                onBackClick = { navController.popBackStack(route = "filter", inclusive = false) },
                onSearch = { keyboardController?.hide() },
            )
        }

        // Built the same way as the user search branch, with its own placeholder, and queries go
        // to activity.searchProfessions.
        route != null && route.startsWith("profession-search") -> {
            // Profession search bar displayed inside this host
            val keyboardController = LocalSoftwareKeyboardController.current
            val queryState = remember { mutableStateOf(TextFieldValue("")) }
            val focusRequester = remember { FocusRequester() }
            val interactionSource = remember { MutableInteractionSource() }
            val query = queryState.value
            val placeholder = stringResource(R.string.filter_activity_search_profession_app_bar_placeholder)
            InteractionEffect(interactionSource, null) { focusRequester.requestFocus() }
            SearchBar(
                leadingIcon = null,
                value = query,
                placeholder = placeholder,
                focusRequester = focusRequester,
                interactionSource = interactionSource,
                onValueChange = { newValue ->
                    queryState.value = newValue
                    activity.searchProfessions(newValue.text)
                },
                onBackClick = { navController.popBackStack(route = "filter", inclusive = false) },
                onSearch = { keyboardController?.hide() },
            )
        }

        else -> TopAppBar(
            title = FilterScreenComposables.titleTextLambda,
            navigationIcon = { NavBackIconContent(navController) },
        )
    }
}
