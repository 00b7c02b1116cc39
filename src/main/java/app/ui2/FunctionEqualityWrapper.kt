/*
 * Wraps a FalseProvider so that two wrappers compare equal when they delegate to the same
 * function, with the hash taken from that function to match.
 */
package app.ui2

import fr.syvator.app.ui.MainActivity.FalseProvider
import kotlin.jvm.internal.FunctionAdapter

class FunctionEqualityWrapper(private val function: FalseProvider) : g8.c_2.a_2,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        if(other is g8.c_2.a_2 && other is FunctionAdapter){
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return  function.hashCode()
    }
}
