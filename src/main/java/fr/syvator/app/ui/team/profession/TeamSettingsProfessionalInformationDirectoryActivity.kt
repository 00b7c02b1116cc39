package fr.syvator.app.ui.team.profession

import app.team.directory.DirectoryActivityBase

/**
 * The professional-information directory modal. The activity component injects (beside the base's
 * router) the factory of its [ProfessionViewModel]; the screen's pieces take it as their host.
 */
class TeamSettingsProfessionalInformationDirectoryActivity : DirectoryActivityBase() {
    lateinit var professionViewModelFactory: ProfessionViewModel.ProfessionViewModelFactory
}
