/*
 * Clears resultState so readers see null while the call runs. It then executes a DrugCall built
 * from the view model's repository, team slug, drug id and category, and stores whatever
 * ApiCall.execute returns.
 */
package app.ui.vidal

import app.util2.d2_2
import fr.syvator.app.ui.vidal.VidalDrugViewModel
import remote.ApiCall
import remote.DrugCall

suspend fun DrugLoadCoroutine(
    resultState: d2_2<Any?>,
    vidalDrugViewModel: VidalDrugViewModel,
) {
    resultState.value = null
    val repository = vidalDrugViewModel.repository
    val r = ApiCall.execute(
        repository,
        DrugCall(repository, vidalDrugViewModel.teamSlug, vidalDrugViewModel.drugId, vidalDrugViewModel.category, null)
    )
    resultState.value = r
}
