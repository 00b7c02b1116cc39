/*
 * Hosts the prescription home screen: a Compose scaffold with an add button, a tab row and a
 * horizontal pager whose pages are drawn by PrescriptionHomePage. The view model's screenState
 * drives the UI, while tab clicks, swipes and the add button are reported back to it. Its one-off
 * navigation events either open the profession picker or navigate to the new prescription screen.
 * Three activity-result launchers are created up front; a confirmed profession result makes the
 * view model refresh its search.
 */
package fr.syvator.app.ui.prescription.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import app.ui.search.FilterContract as SeriesContract
import app.ui.search.SortActivityContract
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle
import fr.syvator.app.ui.team.profession.ProfessionPickerContract
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import fr.syvator.app.ui.team.profession.ProfessionResult
import app.prescription.home.HiltFragmentBase
import app.prescription.home.PrescriptionHomeCallbackAdapter
import app.prescription.home.PrescriptionHomeFragmentArgs
import app.prescription.home.PrescriptionHomeNavigation
import app.prescription.home.PrescriptionHomeStateHolder
import app.prescription.home.PrescriptionHomeViewModel
import app.prescription.home.SortTypeObserver
import app.prescription.home.PrescriptionHomePage
import app.form.pager.AppTheme
import app.ui2.AttachmentOpener
import app.ui2.collectInLaunchedEffect

class PrescriptionHomeFragment : HiltFragmentBase() {

    @Inject
    lateinit var attachmentOpener: AttachmentOpener

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes;
     * itemListContent also calls onTabSelected on this instance.
     */
    val viewModel: PrescriptionHomeViewModel by viewModels()

    /**
     * Read lazily from the fragment arguments; its team is the input of the profession picker.
     */
    private val navArgs by navArgs<PrescriptionHomeFragmentArgs>()

    /**
     * The launchers are registered in property initializers because registerForActivityResult must
     * run before the fragment is started, or it throws IllegalStateException. The series and
     * document launchers are passed to every pager page, and their results go to the adapter and
     * observer built here with this fragment.
     */
    private val seriesLauncher =
        registerForActivityResult(SeriesContract(), PrescriptionHomeCallbackAdapter(this))

    private val documentLauncher =
        registerForActivityResult(SortActivityContract(), SortTypeObserver(this))

    /**
     * Only ProfessionResult.Confirmed triggers refreshSearch; any other result is ignored.
     */
    private val professionLauncher =
        registerForActivityResult(
            ProfessionPickerContract(),
            { result -> if (result == ProfessionResult.Confirmed) viewModel.refreshSearch() }
        )

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Collection runs only while the lifecycle is at least STARTED, so screenState keeps
            // its last value while the screen is in the background.
            val screenState by viewModel.screenState.collectAsStateWithLifecycle()

            // The professional-information event opens the picker with navArgs.team; the
            // new-prescription event navigates with the event's team and an explicit null slug.
            viewModel.navigationEvents.collectInLaunchedEffect { event ->
                when (event) {
                    is PrescriptionHomeNavigation.NavigateToProfessionalInformation ->
                        professionLauncher.launch(navArgs.team)
                    is PrescriptionHomeNavigation.NavigateToNewPrescription ->
                        findNavController().navigate(R.id.to_prescription_fragment, bundleOf("team" to event.team, "slug" to null))
                }
            }

            AppTheme(false) {
                // The status bar inset is applied below as top padding only, with the bottom set
                // to zero.
                val insets = WindowInsets.statusBars
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {},
                            actions = {
                                IconButton(
                                    onClick = viewModel::onAddClicked
                                ) {
                                    Icon(
                                        imageVector = Icons.Filled.Add,
                                        contentDescription = "",
                                        modifier = Modifier.size(ButtonDefaults.IconSize)
                                    )
                                }
                            }
                        )
                    }
                ) {
                    // initialPage is read from the view model only when this state is first
                    // remembered; later changes arrive through the effect below. The page count
                    // equals the number of tab states, the same list the tab row draws, so pages
                    // and tabs match one to one.
                    val pagerState = rememberPagerState(
                        initialPage = screenState.pageIndex,
                        pageCount = { PrescriptionHomeStateHolder.tabStates.size }
                    )

                    // Keyed on Unit, this collector starts once for the composition; snapshotFlow
                    // emits the current page and then each new one, so a swipe reports its page to
                    // the view model.
                    LaunchedEffect(key1 = Unit) {
                        snapshotFlow {
                            pagerState.currentPage
                        }.collectLatest { page ->
                            viewModel.onPageChanged(page)
                        }
                    }
                    // A tab click changes the view model's page; the pager follows it.
                    LaunchedEffect(screenState.pageIndex) {
                        // When pageIndex changes again mid-animation, the effect restarts and the
                        // running scroll is cancelled.
                        pagerState.animateScrollToPage(screenState.pageIndex)
                    }

                    Column(
                        modifier = Modifier
                            .background(color = MaterialTheme.colorScheme.background)
                            .fillMaxSize()
                            .windowInsetsPadding(
                                WindowInsets(
                                    top = insets.getTop(LocalDensity.current),
                                    bottom = 0
                                )
                            ),
                    ) {
                        // The indicator follows pagerState.currentPage, while itemListContent
                        // marks its tab from screenState.pageIndex; tabPositions has one entry per
                        // tab state, so indexing it by the current page stays in range.
                        TabRow(
                            selectedTabIndex = pagerState.currentPage.toInt(),
                            indicator = { tabPositions ->
                                TabRowDefaults.SecondaryIndicator(
                                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage.toInt()])
                                )
                            }

                        ) {
                            itemListContent(
                                items = PrescriptionHomeStateHolder.tabStates,
                                selectedIndex = screenState.pageIndex.toInt(),
                                fragment = this@PrescriptionHomeFragment
                            )
                        }

                        // Each page shows its tab's list: the drafts, then the history.
                        HorizontalPager(state = pagerState) {
                            // it is the index of the page being composed; both launchers are
                            // passed so the page can launch them.
                            PrescriptionHomePage(this@PrescriptionHomeFragment, screenState, it, seriesLauncher, documentLauncher)
                        }
                    }
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title is restored when the user comes back to this screen.
        setToolbarTitle(getString(R.string.prescription_home_fragment_title))
    }
}
