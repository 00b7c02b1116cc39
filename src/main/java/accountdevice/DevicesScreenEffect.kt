/*
 * Runs on screen entry and asks the view model to load.
 */
package accountdevice

internal suspend fun DevicesScreenEffect(
	viewModel: AccountDevicesViewModel,
) {
	viewModel.load()
}
