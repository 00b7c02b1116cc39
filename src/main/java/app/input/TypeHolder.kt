package app.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.StructuralEqualityPolicy
import androidx.compose.runtime.SnapshotStateKt

class TypeHolder(type: Int) : TypeProvider {

    val typeState: MutableState<InputType> = androidx.compose.runtime.mutableStateOf(InputType(type), androidx.compose.runtime.structuralEqualityPolicy())

    /**
     * Returns the type code of whatever InputType typeState currently holds.
     */
    override fun getType(): Int {
        return typeState.value.type
    }
}
