/*
 * Starts two collectors in the caller's scope and returns without waiting for them: one logs every
 * back-stack snapshot, the other recreates the activity when the dynamic-colours flag changes.
 * Both run until the scope is cancelled.
 */
package app.ui2

import app.navigation2.Destination
import androidx.compose.runtime.snapshotFlow
import app.form.pager.SharedFlags
import fr.syvator.app.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import timber.log.Timber

            class ObserverLaunchBlock(private val activity: MainActivity) {
                suspend operator fun invoke(scope: CoroutineScope) {
                    scope.launch {
                        // currentBackStack emits the current list at once and again on each
                        // navigation, so every change logs a header and then the whole stack.
                        activity.navController.currentBackStack.collect {
                            Timber.i("--- BackStack ---")
                            for (entry in it) {
                                Timber.i("\t Entry: %s", entry.toString())
                            }
                        }
                    }

                    scope.launch {
                        // Only switches of the dynamic-colours setting reach collect; the first
                        // value is the one the activity was created with.
                        snapshotFlow { SharedFlags.useDynamicColors.value }
                            .distinctUntilChanged()
                            .drop(1)
                            .collect {
                                // The flag is set even when recreation is skipped below, so it
                                // stays true while the AuthSync destination is shown.
                                activity.dynamicColorsHasChanged = true
                                if (activity.router.currentDestination() !is Destination.AuthSync) {
                                    Timber.i("Performing recreate")
                                    activity.recreate()
                                }
                            }
                    }
                }
            }
