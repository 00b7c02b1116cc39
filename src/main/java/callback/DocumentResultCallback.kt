package callback

import androidx.activity.result.ActivityResultCallback
import app.ui.search.SearchUserContractOutput
import fr.syvator.app.ui.patient.PatientDetailsFormFragment

/**
 * PatientDetailsFormFragment's user-search result (its documentLauncher, opened on
 * PatientNavEvent.NavToUserSearch): the picked user joins the patient's doctors; no pick (null)
 * changes nothing.
 */
class DocumentResultCallback(private val fragment: PatientDetailsFormFragment) :
    ActivityResultCallback<SearchUserContractOutput?> {
    override fun onActivityResult(result: SearchUserContractOutput?) {
        result ?: return
        fragment.viewModel.addUser(result.user)
    }
}
