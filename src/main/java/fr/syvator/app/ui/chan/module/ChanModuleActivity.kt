/*
 * Hosts the chan module screens in a navigation graph that starts on the home screen, passing it
 * the key read from the intent extras. The view model drives the screens: its navigation flow
 * opens a module's config screen, returns to home or closes the activity, and its UI state sets
 * the window title. The content view must be set before getNavController is called, because the
 * navigation host fragment is found by id in that layout.
 */
package fr.syvator.app.ui.chan.module

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import module.ChanModuleBackClickListener
import module.ChanModuleBaseActivity
import module.ChanModuleConfigFragmentArgs
import module.ChanModuleHomeFragmentArgs
import module.ChanModuleNavListener
import module.ChanModuleSets
import chanmodule.toChanModuleActivityInput
import databinding.ActivityChanModuleBinding
import fr.syvator.app.R
import app.insets2.InsetsListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import startup.ActivityStartup
import timber.log.Timber

internal class ChanModuleActivity : ChanModuleBaseActivity() {

    /**
     * Read lazily, first in onCreate when the graph is set; requireNotNull throws if the activity
     * was started with no extras.
     */
    private val args by lazy { requireNotNull(intent.extras).toChanModuleActivityInput() }
    private val viewModel: ChanModuleViewModel by viewModels()
    private val binding by lazy { ActivityChanModuleBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityStartup.beforeCreate(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.rootCoordinator)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(ChanModuleBackClickListener(this))
        binding.toolbar.setSubtitle(R.string.chan_module_activity_subtitle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The home arguments are passed with the graph so that the start destination gets the key.
        getNavController().run {
            setGraph(
                navInflater.inflate(R.navigation.chan_module_nav_graph),
                ChanModuleHomeFragmentArgs(args.key).toBundle(),
            )
            addOnDestinationChangedListener(ChanModuleNavListener(activity = this@ChanModuleActivity))
        }

        // Edge-to-edge is enabled above, so the content area applies the window insets itself.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentCoordinator, InsetsListener())

        // Two child coroutines collect the two flows at the same time; both are cancelled when the
        // lifecycle scope ends.
        lifecycleScope.launch {
            launch {
                // Config and home are both reached with the same key from the intent, so every
                // screen works on the same item.
                viewModel.navigationFlow.collect { destination ->
                    when (destination) {
                        is ChanModuleViewModel.NavigationDestination.Module -> when (destination.module) {
                            in ChanModuleSets.chanModules -> getNavController().navigate(
                                R.id.chanModuleConfigFragment,
                                ChanModuleConfigFragmentArgs(args.key, destination.module).toBundle(),
                                navOptions { },
                            )
                            else -> {
                                // A module outside ChanModuleSets.chanModules has no config screen
                                // here, so the attempt is logged and the whole activity closes.
                                Timber.d("Attempt to navigate to an unsupported chan module config: ${destination.module.raw}")
                                finish()
                            }
                        }
                        ChanModuleViewModel.NavigationDestination.Home -> getNavController().navigate(
                            R.id.chanModuleHomeFragment,
                            ChanModuleHomeFragmentArgs(args.key).toBundle(),
                            navOptions { },
                        )
                        ChanModuleViewModel.NavigationDestination.Dismiss -> finish()
                    }
                }
            }
            launch {
                // collectLatest drops a title update still in progress when a newer state arrives;
                // a null name falls back to the app name.
                viewModel.uiState.collectLatest { state ->
                    title = state.name ?: getString(R.string.app_name)
                }
            }
        }
    }

    /**
     * The casts throw if nav_host_fragment is missing from the layout or is not a NavHostFragment.
     */
    fun getNavController(): NavHostController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController as NavHostController
}
