/*
 * Adapts a ScreenFormLambda to a LiveData Observer and passes each value to it. Equality and hash
 * code follow the wrapped function, so two adapters around the same function count as equal.
 */
package fr.syvator.app.ui.register

import androidx.lifecycle.Observer
import app.ui.form.ScreenFormLambda
import kotlin.jvm.internal.FunctionAdapter

internal class RegisterCguActivityObserver(private val function: ScreenFormLambda) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only other observer adapters are compared by their delegate, and anything else is
        // unequal.
        if ((other is Observer<*>) && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
