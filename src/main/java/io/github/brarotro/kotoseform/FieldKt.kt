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
