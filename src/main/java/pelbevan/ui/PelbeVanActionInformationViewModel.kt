package pelbevan.ui

/**
 * The summary's view model under the name the summary effects (OpenAttachmentEffect,
 * OpenChanModuleConfigEffect) and PelbeVanSummaryGroup use; app/ui/auth/DispatchAction.java hands
 * them a ChanModuleGroupViewModel.
 */
typealias PelbeVanActionInformationViewModel = ChanModuleGroupViewModel
