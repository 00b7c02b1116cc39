package app.descriptor

import kotlin.reflect.KClass

/** Describes a value looked up by its class at run time. */
class ContextValueDescriptor(val targetClass: KClass<*>) : ValueDescriptor
