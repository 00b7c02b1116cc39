package extensions

/** True only for a non-null true; null counts as false. */
fun Boolean?.isTrue(): Boolean = this == true

/** The value, or false when it is null. */
fun Boolean?.orFalse(): Boolean = this ?: false
