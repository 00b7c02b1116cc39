/*
 * Shows the error and loading fields of a TeamWebSocketState flow in the activity's views while
 * the activity is resumed. invoke suspends in repeatOnLifecycle, so it must run in a coroutine,
 * and it returns only once the lifecycle is destroyed.
 */
package app.ui2

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import fr.syvator.app.domain.websocket.TeamWebSocketState
import fr.syvator.app.ui.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

            class LifecycleRepeatBlock(private val activity: MainActivity) {
                suspend operator fun invoke() {
                    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        launch {
                            // Started each time the activity is resumed and cancelled
                            // when it leaves the RESUMED state.
                            activity.deepLinkViewModel.appSettings.collectLatest { state: TeamWebSocketState ->
                                activity.binding.emptyLayout.isVisible = state.error != null
                                // A null error hides the layout and clears the title; a message
                                // with loading false shows the layout with that message and hides
                                // the progress bar.
                                activity.binding.titleText.text = state.error
                                activity.binding.progressBar.isVisible = state.loading
                            }
                        }

                    }

                }
            }
