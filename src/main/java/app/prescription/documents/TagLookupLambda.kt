package app.prescription.documents

import fr.syvator.app.crypto.SecuritySecret
import io.github.brarotro.kotoseform.Form

/**
 * i selects how tag is used: 0 as the factory key, 1 as a field tag to test, and otherwise as the
 * new pin code of a copied entry.
 */
class TagLookupLambda(
    val tag: String,
    val i: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (i) {
            0 -> (p1 as RxSelDocsPackTabViewModel.Factory)
                .create(tag)

            // A missing field and a field whose value is null both give false.
            1 -> (p1 as Form)
                .getFieldByTag(tag)
                ?.value != null

            else -> (p1 as SecuritySecret.SecuritySecretEntry).copy(
                pinCode = tag,
            )
        }
    }
}
