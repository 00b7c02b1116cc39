package records

/**
 * A keyed record. Records are matched on [key] alone (FormBuilderLambda kind 3 keeps the record
 * whose key equals the captured one; a null key matches only a null one).
 */
class Record(val key: String?)
