package fr.syvator.app.ui.team.profession

import android.content.Context
import android.content.Intent
import app.team.directory.DirectoryActivityBase

/**
 * The professional-information directory modal. The activity component injects (beside the base's
 * router) the factory of its [ProfessionViewModel]; the screen's pieces take it as their host.
 */
class TeamSettingsProfessionalInformationDirectoryActivity : DirectoryActivityBase() {
    lateinit var professionViewModelFactory: ProfessionViewModel.ProfessionViewModelFactory

    companion object {
        /** Opens the professional information of [team] (the "team" extra the screen reads). */
        fun newIntent(context: Context, team: String): Intent =
            Intent(context, TeamSettingsProfessionalInformationDirectoryActivity::class.java).putExtra("team", team)
    }

    /** The factory of the screen's [ProfessionViewModel] (app/form/lambdas/ViewModelFactoryAction builds its view-model factory from it). */
    val viewModelAssistedFactory: ProfessionViewModel.ProfessionViewModelFactory
        get() = professionViewModelFactory

    /** The team slug of the "team" extra that [newIntent] puts (ViewModelFactoryAction hands it on). */
    val teamSlug: String
        get() = intent.getStringExtra("team").orEmpty()
}
