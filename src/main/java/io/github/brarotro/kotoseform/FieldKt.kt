package io.github.brarotro.kotoseform

/**
 * Throws IllegalStateException on the first repeated non-null tag. Fields without a tag are never
 * checked.
 */
internal fun Collection<Field<*>>.ensureSingleTags() {
    val tagList = mutableListOf<String>()
    forEach { field ->
        field.tag?.let { tag ->
            check(!tagList.contains(tag)) { "Duplicate tag found" }
            tagList.add(tag)
        }
    }
}

/**
 * Sets the field's value, as assigning [Field.value] does; for callers that set it through a call.
 */
public fun <T> Field<T>.setValue(value: T?) {
    this.value = value
}

/** Sets the element's visibility condition, as assigning [Element.visibleCondition] does; for callers that set it through a call. */
public fun Element<*>.setVisibleCondition(condition: Condition) {
    visibleCondition = condition
}

/** Sets the element's enabled condition, as assigning [Element.enabledCondition] does; for callers that set it through a call. */
public fun Element<*>.setEnabledCondition(condition: Condition) {
    enabledCondition = condition
}
