package app.input

import app.util2.x1_2
import androidx.compose.runtime.StructuralEqualityPolicy
import androidx.compose.runtime.SnapshotStateKt

class TypeHolder(type: Int) : TypeProvider {

    val typeState: x1_2<InputType> = androidx.compose.runtime.mutableStateOf(InputType(type), androidx.compose.runtime.structuralEqualityPolicy())

    /**
     * Returns the type code of whatever InputType typeState currently holds.
     */
    override fun getType(): Int {
        return typeState.value.type
    }
}
