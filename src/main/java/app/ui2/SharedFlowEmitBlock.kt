package app.ui2

import fr.syvator.app.ui.MainActivityChatFragmentSharedVM

            class SharedFlowEmitBlock(private val viewModel: MainActivityChatFragmentSharedVM) {
                /**
                 * emit can suspend until collectors accept the value, depending on the flow's
                 * buffer.
                 */
                suspend operator fun invoke() {
                    // Notifies collectors that the toolbar title was clicked
                    viewModel.mutableState.emit(Unit)
                }
            }
