/*
 * Acts as a no-argument supplier with four behaviors chosen by branch. Branch 0 returns the index
 * of the page whose tab matches the selected tab, and branch 1 applies a function to the current
 * value of a StateFlow. Branch 2 builds a PrescriptionApi with extra Moshi adapters, and any other
 * branch stores the chosen SearchMessageType on the previous back stack entry and pops back to it.
 */
package app.prescription.documents

import androidx.compose.runtime.MutableState
import app.api.PrescriptionApi
import app.di.RetrofitProvider as ApiProvider
import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters
import fr.syvator.app.domain.entities.form.FieldType
import fr.syvator.app.domain.entities.form.StatementType
import fr.syvator.app.domain.entities.form.StatementTypeAdapter
import fr.syvator.app.domain.entities.search.PrescriptionHomeSortType
import fr.syvator.app.domain.entities.search.PrescriptionModelSortType
import fr.syvator.app.domain.entities.search.SearchMessageType
import fr.syvator.app.ui.chat.search.SearchMessageTypeBottomSheet
import fr.syvator.app.ui.prescription.selectdocuments.RxSelectDocumentsState
import androidx.navigation.fragment.NavHostFragment
import documents.DocumentTabPage as SelectDocumentsPage
import kotlinx.coroutines.flow.StateFlow
import okhttp3.HttpUrl

class DocumentsSupplier(
    @JvmField val branch: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (branch) {
            0 -> {
                (first as List<SelectDocumentsPage>).indexOfFirst {
                    it.item.tab == ((second as MutableState<*>).value as RxSelectDocumentsState).selectedTab
                }
            }
            1 -> {
                // The flow's value is read once per call, so later emissions reach the function
                // only on another call.
                val value = (second as StateFlow<*>).value
                (first as (Any?) -> Any?).invoke(value)
            }
            2 -> {
                val prescriptionApiRetrofit = first as ApiProvider
                val baseUrl = second as HttpUrl
                // newBuilder starts from the provider's configured Moshi, and the adapters below
                // are added on top of it.
                val moShi = prescriptionApiRetrofit.builder.build()
                val builder = moShi.newBuilder()
                builder.add(FieldType.Adapter)
                builder.add(PrescriptionHomeSortType.Adapter)
                builder.add(PrescriptionModelSortType.Adapter)
                builder.add(PrescriptionHomeFilters.DoctorSign::class.java, PrescriptionHomeFilters.DoctorSign.Adapter)
                builder.add(PrescriptionHomeFilters.LastDownload::class.java, PrescriptionHomeFilters.LastDownload.Adapter)
                // StatementTypeAdapter receives the Moshi built before these additions. Because
                // Moshi instances are immutable, that instance lacks the adapters registered here.
                builder.add(StatementType::class.java, StatementTypeAdapter(moShi))

                // The builder itself is passed, not a built Moshi, and the resulting Retrofit
                // creates the PrescriptionApi that this branch returns.
                prescriptionApiRetrofit
                    .createRetrofit(baseUrl, builder)
                    .create(PrescriptionApi::class.java)
            }
            else -> {
                val currentNavController = NavHostFragment.findNavController(first as SearchMessageTypeBottomSheet)
                val backStackEntry = currentNavController.previousBackStackEntry
                // Saved state is written only when an entry exists; popBackStack runs either way.
                if (backStackEntry != null) {
                    val savedStateHandle = backStackEntry.savedStateHandle
                    // The chosen type is stored under "selectedType" before popping, so it is
                    // already in place when that entry returns to the top.
                    savedStateHandle?.set("selectedType", second as SearchMessageType)
                }
                currentNavController.popBackStack()
                Unit
            }
        }
    }
}
