package fr.syvator.app.ui.team.profession

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.form.lambdas.TaskRunner
import app.form.lambdas.ViewModelFactoryAction
import app.form.pager.AppTheme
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

    /** The screen's team (TeamSettingsDirectoryBody's argument): the "team" extra, which TaskRunner kind 2 requires. */
    @Suppress("UNCHECKED_CAST")
    val argument: String by lazy(TaskRunner(2, this) as () -> String)

    /** The screen's view model, from the assisted factory through ViewModelFactoryAction kind 1. */
    @Suppress("UNCHECKED_CAST")
    val viewModel: ProfessionViewModel by viewModels(factoryProducer = ViewModelFactoryAction(1, this) as () -> ViewModelProvider.Factory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(false) {
                TeamSettingsDirectoryBody(this)
            }
        }
    }
}
