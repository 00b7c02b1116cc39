package fr.syvator.app.ui.team.ums

/** The medical-share form's names as UmsScreen's DefinitionList imports them. */
object UmsViewModel {
    /** The form's state: TeamSettingsMedicalShareFormViewModel's. */
    typealias UiState = TeamSettingsMedicalShareFormViewModel.UiState
}
