package app.scope

import gm.g_2
import java.util.List
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

@Suppress("KotlinConstantConditions")
interface ScopeContributor {

    fun getNestedClassNames(
        contextReceiver: g_2,
        thisDescriptor: ClassDescriptor
    ): ArrayList<Name>


    /**
     * The add methods return nothing, so any names they contribute must go into the passed
     * arguments.
     */
    fun addClassifierNames(
        scope: g_2,
        thisDescriptor: ClassDescriptor,
        name: Name,
        names: ArrayList<Name>
    )


    fun addFunctionNames(
        functionDescriptor: g_2,
        thisDescriptor: ClassDescriptor,
        name: Name,
        functionDescriptor2: MutableList
    )


    fun getPackageFragmentNames(
        contextReceiver: g_2,
        thisDescriptor: hm.e_2
    ): ArrayList<Name>

    fun addPackageFragmentNames(
        contextReceiver: g_2,
        thisDescriptor: hm.e_2,
        name: Name,
        names: ArrayList<Name>
    )


    fun getVariableNames(
        contextReceiver: g_2,
        thisDescriptor: ClassDescriptor
    ): ArrayList<Name>

    fun addSyntheticNames(
        contextReceiver: g_2,
        thisDescriptor: ClassDescriptor,
        propertyDescriptor: ArrayList<Name>
    )

    companion object Companion {
        // One shared CommonUtils instance: it returns empty lists and adds nothing.
        val DEFAULT_IMPL: CommonUtils = CommonUtils()
    }
}
