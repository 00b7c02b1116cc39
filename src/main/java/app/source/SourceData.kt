package app.source

/**
 * An image model that carries the data to load: ModelFieldMapper hands Coil [value] itself, so a null value
 * loads nothing.
 */
class SourceData(val value: Any?)
