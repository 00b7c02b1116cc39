/*
 * Lets a field expose the value it stands for when selected.
 */
package io.github.brarotro.kotoseform.fields

interface ISelectableField<ValueType> {
    val selectableValue: ValueType
}
