/*
 * Hosts the team certification screen as a modal activity drawn edge to edge under AppTheme, and
 * gives its composables the view model and a single exit method.
 */
package fr.syvator.app.ui.team.certification

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.hilt.base.ModalActivity
import app.team.certification.TeamCertificationViewModel
import app.form.pager.AppTheme

class TeamCertificationActivity : ModalActivity() {
    /**
     * Created lazily on first access and kept across configuration changes.
     */
    val viewModel: TeamCertificationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme(false) {
                ContentRootContent(this@TeamCertificationActivity)
            }
        }
    }

    /**
     * If the aggregated certification has an account slug, ignoreModal is launched in
     * viewModelScope; finish() then runs at once, with or without a slug.
     */
    fun finishWithAction() {
        with(viewModel) {
            aggregatedCertification?.accountSlug?.let {
                viewModel.viewModelScope.launch {
                    ignoreModal(it)
                }
            }
            finish()
        }
    }
}
