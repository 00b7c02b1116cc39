package app.descriptor

/** A descriptor of a value; ContextValueDescriptor and NullableValueDescriptor are the kinds that ComposeUtils.unwrapTarget tells apart. */
interface ValueDescriptor
