/*
 * Exposes one static STATE value, created once when this object is first used.
 */
package app.compose

import app.util2.w3_2

object DefaultStateHolder {

    @JvmField
    val STATE = w3_2(DefaultValueFactory(0))

}
