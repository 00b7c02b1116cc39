package team.ums

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Built once when the object loads, so every caller shares this same lambda instance.
 */
internal object MedicalShareAddButtonHolder {
    val addButtonContent: ComposableLambda = composableLambdaInstance(1853196421, false, AddButtonContent)
}
