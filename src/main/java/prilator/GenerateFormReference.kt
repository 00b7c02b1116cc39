/*
 * Function reference to generateForm whose invoke ignores its Type argument and builds a Form from
 * a PatientFormLambda given 1 and the bound receiver, which must be a TeamFormViewModel.
 */
package prilator

import app.forms.PatientFormLambda
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form
import kotlin.jvm.internal.FunctionReferenceImpl

class GenerateFormReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (PrilaTorViewModel.Type) -> Any? {

    override fun invoke(p1: PrilaTorViewModel.Type): Form {
        val viewModel = receiver as TeamFormViewModel
        return form(PatientFormLambda(1, viewModel))
    }
}
