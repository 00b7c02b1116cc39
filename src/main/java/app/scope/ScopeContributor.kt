/*
 * Declares hooks through which a contributor either returns a list of names for a descriptor or
 * appends names to a list it is given. The shared default is a CommonUtils instance whose
 * overrides return new empty lists and add nothing, so using it contributes no names at all.
 */
package app.scope

import gm.g_2
import sk.b_2
import tm.f_2
import ul.e_2

@Suppress("KotlinConstantConditions")
interface ScopeContributor {

    fun getNestedClassNames(
        contextReceiver: g_2,
        thisDescriptor: e_2
    ): ArrayList<f_2>


    fun addClassifierNames(
        scope: g_2,
        thisDescriptor: e_2,
        name: f_2,
        names: ArrayList<f_2>
    )


    fun addFunctionNames(
        functionDescriptor: g_2,
        thisDescriptor: e_2,
        name: f_2,
        functionDescriptor2: b_2
    )


    fun getPackageFragmentNames(
        contextReceiver: g_2,
        thisDescriptor: hm.e_2
    ): ArrayList<f_2>

    fun addPackageFragmentNames(
        contextReceiver: g_2,
        thisDescriptor: hm.e_2,
        name: f_2,
        names: ArrayList<f_2>
    )


    fun getVariableNames(
        contextReceiver: g_2,
        thisDescriptor: e_2
    ): ArrayList<f_2>

    fun addSyntheticNames(
        contextReceiver: g_2,
        thisDescriptor: e_2,
        propertyDescriptor: ArrayList<f_2>
    )

    companion object Companion {
        // Created once when the companion is initialized and then shared by every caller.
        val DEFAULT_IMPL: CommonUtils = CommonUtils()
    }
}
