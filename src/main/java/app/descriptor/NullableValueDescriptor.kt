package app.descriptor

/** Wraps the descriptor of a value that may also be null. */
class NullableValueDescriptor(val original: ValueDescriptor) : ValueDescriptor
