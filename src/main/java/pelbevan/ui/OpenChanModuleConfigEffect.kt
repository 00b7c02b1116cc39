/*
 * When invoked, emits the OpenChanModuleConfig view event on the view model's event channel.
 */
package pelbevan.ui

class OpenChanModuleConfigEffect(
    val viewModel: PelbeVanActionInformationViewModel,
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(
            ViewEvent.OpenChanModuleConfig,
        )
    }
}
