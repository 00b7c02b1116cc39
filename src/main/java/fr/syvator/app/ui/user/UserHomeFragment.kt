package fr.syvator.app.ui.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.hilt.base.NavigationFragment
import androidx.navigation.fragment.navArgs
import app.conference.lazyViewModel
import app.di2.FragmentInjector
import app.form.pager.AppTheme
import app.navigation2.Router
import app.ui.form.FormConfigurator
import app.ui.form.FormSectionLambda
import app.ui.search.SearchListViewModel
import app.ui.search.ListItem as SearchListItem
import components.PlSearchList
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.lifecycle.withCreationCallback
import userargs.VideoTeamArgs

/**
 * The team's users (the nav graph's user_home_fragment, Destination.UserHome): the Users search
 * list, built by app.ui.form.FormSectionLambda kind 8 from [args]'s team; a tapped user opens
 * the chat with that user (app.ui.form.FormConfigurator kind 9, through [router]).
 */
class UserHomeFragment : NavigationFragment() {

    /** The app's router, set by FragmentInjector.injectUserHomeFragment. */
    lateinit var factory: Router

    /** The router that FormConfigurator kind 9 navigates with. */
    val router: Router get() = factory

    /** The navigation arguments (the team and the admin filter), read on first use. */
    val args: Lazy<VideoTeamArgs> = navArgs<VideoTeamArgs>()

    internal val usersViewModel by lazyViewModel<SearchListViewModel>(
        "user-home-view-model",
        extrasProducer = {
            @Suppress("UNCHECKED_CAST")
            defaultViewModelCreationExtras.withCreationCallback(FormSectionLambda(8, this) as (SearchListViewModel.Factory) -> SearchListViewModel)
        }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as FragmentInjector).injectUserHomeFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    PlSearchList(usersViewModel, PaddingValues(8.dp)) { _, item ->
                        val user = (item as? SearchListItem.UserItem)?.item ?: return@PlSearchList
                        ListItem(
                            headlineContent = { Text(user.label) },
                            modifier = Modifier.clickable { FormConfigurator(9, this@UserHomeFragment).invoke(user.slug) },
                        )
                    }
                }
            }
        }
}
