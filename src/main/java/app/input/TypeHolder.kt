/*
 * Exposes the input kind held in typeState; getType reads its current value on every call.
 */
package app.input

import app.util2.x1_2
import app.util2.y3_2
import fo.h0_2

class TypeHolder(type: Int) : TypeProvider {

    val typeState: x1_2<InputType> = h0_2.h(InputType(type), y3_2.a)

    override fun getType(): Int {
        return typeState.value.type
    }
}
