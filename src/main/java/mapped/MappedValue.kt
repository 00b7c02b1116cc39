package mapped

/** The type FormHelpers' mapping casts its values to; no caller reads a member of it. */
class MappedValue
