package team.ums

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Built once when the object loads, so every caller shares this same lambda instance.
 */
internal object MedicalShareDeleteButtonHolder {
    val deleteButtonContent: ComposableLambda = composableLambdaInstance(-27762403, false, DeleteButtonContent)
}
