package app.ui2

import app.navigation2.Destination
import app.ui.compose.ComposeStateUtils
import app.ui.form.DefaultValueSupplier
import fr.syvator.app.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

            class ObserverLaunchBlock(private val activity: MainActivity) {
                /**
                 * Both collectors run in the given scope until it is cancelled; invoke returns as
                 * soon as they are launched.
                 */
                suspend operator fun invoke(scope: CoroutineScope) {
                    scope.launch {
                        activity.navController.currentBackStack.collect {
                            Timber.i("--- BackStack ---")
                            for (entry in it) {
                                Timber.i("\t Entry: %s", entry.toString())
                            }
                        }
                    }

                    scope.launch {
                        // Only switches between dynamic and any other theme reach collect; changes
                        // among non-dynamic themes are filtered out.
                        ComposeStateUtils.stateFlowOf(DefaultValueSupplier.carPimpSupplier)
                            .map { it.carPimpTheme == DynamicColorChoice.DYNAMIC }
                            .distinctUntilChanged()
                            .collect {
                                // The flag is set even when recreate is skipped on AuthSync.
                                activity.dynamicColorsHasChanged = true
                                if (activity.router.currentDestination() !is Destination.AuthSync) {
                                    Timber.i("Performing recreate")
                                    activity.recreate()
                                }
                            }
                    }
                }
            }
