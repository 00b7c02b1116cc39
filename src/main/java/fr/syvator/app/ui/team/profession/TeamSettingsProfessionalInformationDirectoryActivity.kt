package fr.syvator.app.ui.team.profession

import app.navigation2.Router
import app.team.directory.DirectoryActivityBase

/**
 * The professional-information directory modal. The activity component injects the router and the
 * factory of its [ProfessionViewModel]; the screen's pieces take it as their host.
 */
class TeamSettingsProfessionalInformationDirectoryActivity : DirectoryActivityBase() {
    lateinit var router: Router
    lateinit var professionViewModelFactory: ProfessionViewModel.ProfessionViewModelFactory
}
