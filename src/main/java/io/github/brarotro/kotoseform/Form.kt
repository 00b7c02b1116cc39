package io.github.brarotro.kotoseform

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import io.github.brarotro.kotoseform.groups.SelectionGroup
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Form class represents the form
 */
public class Form {
    /**
     * A unique key of this form, generated lazily.
     */
    public val key: String by lazy { UUID.randomUUID().toString() }

    /**
     * SupervisorJob keeps one failed emission from cancelling the scope. Emissions run on the main
     * dispatcher.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val lock = Mutex()
    private val _groups = arrayListOf<Group>()

    private val fieldsState: MutableState<ImmutableList<Field<*>>> = mutableStateOf(persistentListOf())

    /**
     * returns the list of elements/fields that are in form
     */
    public val fields: State<ImmutableList<Field<*>>> = fieldsState

    /**
     * -1 means there is no pending error scroll.
     */
    private val errorScrollIndexState = mutableIntStateOf(-1)

    /**
     * the index of the field to scroll to because of an error, or -1 if there is none
     */
    public val errorScrollIndex: State<Int> = errorScrollIndexState

    /**
     * Concurrent map because emitValueChange copies it while field changes may write to it.
     */
    private val fieldValues = ConcurrentHashMap<String, Any>()
    private val groupsByTag = mutableMapOf<String, Group>()
    private val fieldsByTag = mutableMapOf<String, Field<*>>()
    private val visibilityObservers = mutableMapOf<String, List<Element<*>>>()
    private val enabledObservers = mutableMapOf<String, List<Element<*>>>()
    private val customConditionObservers = mutableMapOf<String, List<Element<*>>>()
    private val listeners = arrayListOf<FormEvent>()
    /**
     * Receives a copy of the non-null values of tagged fields only.
     */
    var onValueChange: ((Map<String, Any?>) -> Unit)? = null

    /**
     * No replay or buffer, so emit suspends until current collectors take the event. Events sent
     * before anyone subscribes are never seen.
     */
    private val mutableSealedFormEvents = MutableSharedFlow<SealedFormEvents>()
    private val sealedFormEventsFlow: SharedFlow<SealedFormEvents> = mutableSealedFormEvents


    private val focusState = mutableStateOf<FocusableField<*>?>(null)
    private val dismissKeyboardState = mutableStateOf<DismissKeyboardEvent?>(null)
    private val dismissKeyboardEventFlow: State<DismissKeyboardEvent?> = dismissKeyboardState
    private val fieldHasErrorState = mutableStateOf<Field<*>?>(null)

    /**
     * The last field whose validation, changed by its value, left errors (null before any);
     * FormScreen scrolls it into view.
     */
    public val fieldHasError: Field<*>?
        get() = fieldHasErrorState.value

    internal fun getSealedFormEventsSharedFlow(): SharedFlow<SealedFormEvents> =
        sealedFormEventsFlow

    /**
     * The current focus
     */
    public var currentFocus: FocusableField<*>?
        get() = focusState.value
        set(value) {
            focusState.value = value
        }

    /**
     * Leaves no field focused, without asking to dismiss the keyboard
     */
    public fun clearFocus() {
        focusState.value = null
    }

    /**
     * Returns a persistent copy, so later observer changes do not show through it.
     */
    public val visibilityMap: ImmutableMap<String, List<Element<*>>>
        get() = visibilityObservers.toPersistentMap()


    public object DismissKeyboardEvent

    /**
     * Returns the `DismissKeyboardEvent` as a `State` for observing changes in state.
     *
     * This method provides access to a state that holds `DismissKeyboardEvent` whenever
     * there are updates, allowing external components to observe these state changes.
     *
     * @return A `State` containing data related to `DismissKeyboardEvent`.
     */
    public fun getDismissKeyboardEvent(): State<DismissKeyboardEvent?> =
        dismissKeyboardEventFlow

    /**
     * Groups and fields share one tag namespace, so a tag used by a group cannot be used by a
     * field. Null tags are never checked.
     */
    private fun ensureUniqueTag(tag: String?) {
        if (tag == null) {
            return
        }

        if (groupsByTag.containsKey(tag) || fieldsByTag.containsKey(tag)) {
            throw IllegalStateException("Duplicate tag found $tag")
        }
    }


    /**
     * registers the group into form
     *
     * @param group the group to add
     */
    public fun add(group: Group, reload: Boolean = false) {
        add(-1, group, reload)
    }

    /**
     * registers the group at specific position
     *
     * @param index position for the element that's to be inserted in the list, -1 to append it
     * @param group group that to be added into the list
     */
    public fun add(index: Int = -1, group: Group, reload: Boolean = false) {
        // A group already in the form is ignored. Any index other than -1 must be within 0..size,
        // or ArrayList throws.
        if (!_groups.contains(group)) {
            if (index == -1) {
                _groups.add(group)
            } else {
                _groups.add(index, group)
            }
            group.wasAddedToForm(this)
            if (reload)
                reload()
        }
    }

    /**
     * registers the list into form object
     *
     * @param groups the list that to be added to form
     */
    public fun addAll(groups: Collection<Group>, reload: Boolean = false) {
        addAll(-1, groups, reload)
    }

    /**
     * registers the list into form object at the specific location
     *
     * @param index the location where the elements needed to be placed, -1 to append them
     * @param groups the list that to be added to form
     */
    public fun addAll(index: Int = -1, groups: Collection<Group>, reload: Boolean = false) {
        // Groups already in the form are left out of the insertion. The remaining ones keep their
        // given order.
        val list = arrayListOf<Group>()
        groups.forEach {
            if (!_groups.contains(it)) {
                list.add(it)
            }
        }

        if (index == -1) {
            _groups += list
        } else {
            _groups.addAll(index, list)
        }

        groups.forEach {
            it.wasAddedToForm(this)
        }

        if (reload)
            reload()
    }

    /**
     * unregisters the list of groups from the form
     *
     * @param groups the list that to be removed from the form
     */
    public fun removeAll(groups: Collection<Group>, reload: Boolean = false) {
        // Cleanup runs only if at least one group was actually removed.
        val removed = groups.filter { _groups.contains(it) }
        if (_groups.removeAll(groups)) {
            removed.forEach { group ->
                group.clear()
                elementWasRemoved(group, reload)
            }
            if (reload)
                reload()
        }
    }

    /**
     * unregisters the group from the form
     *
     * @param group group to remove
     */
    public fun remove(group: Group, reload: Boolean = false) {
        if (_groups.remove(group)) {
            group.clear()
            elementWasRemoved(group, reload)
            if (reload)
                reload()
        }
    }

    /**
     * unregisters the group at specific index
     *
     * @param index
     */
    public fun removeAt(index: Int, reload: Boolean = false) {
        // An index out of range is ignored without an error.
        if (index in _groups.indices) {
            val group = _groups.removeAt(index)
            group.clear()
            elementWasRemoved(group, reload)
            if (reload)
                reload()
        }
    }

    /**
     * adds the event listener to the form
     *
     * @param listener
     */
    public fun addListener(listener: FormEvent) {
        listeners += listener
    }

    /**
     * removes the event listener from the form
     *
     * @param listener
     */
    public fun removeListener(listener: FormEvent) {
        listeners -= listener
    }

    /**
     * removes all the listeners
     */
    public fun removeAllListeners() {
        listeners.clear()
    }

    /**
     * returns a copy of the groups of the form
     */
    public val groups: List<Group>
        get() = _groups.toList()

    /**
     * returns an immutable copy of the enabled observers
     */
    public val enabledMap: ImmutableMap<String, List<Element<*>>>
        get() = enabledObservers.toPersistentMap()

    public val customConditionMap: ImmutableMap<String, List<Element<*>>>
        get() = customConditionObservers.toPersistentMap()

    /**
     * Add the custom condition observer for the element
     *
     * @param element that needs to add to the observer
     */
    internal fun addToCustomConditionObserver(element: Element<*>) {
        element.customCondition?.tags?.forEach {
            // Each update stores a fresh list instead of mutating the old one, so lists already
            // handed out through the map getters stay unchanged. contains keeps each element at
            // most once per tag.
            customConditionObservers[it] =
                (customConditionObservers[it]?.toMutableList() ?: arrayListOf()).apply {
                    if (!contains(element)) {
                        add(element)
                    }
                }
        }
    }


    /**
     * removes the custom condition observer for the element
     *
     * @param element that needs to be removed from the observer
     */
    internal fun removeFromCustomConditionObserver(element: Element<*>) {
        element.customCondition?.tags?.forEach {
            // The tag stays mapped to a possibly empty list. If the tag had no entry, an empty one
            // is created.
            customConditionObservers[it] =
                (customConditionObservers[it]?.toMutableList() ?: arrayListOf()).apply {
                    remove(element)
                }
        }
    }


    /**
     * Adds the element to the visibility observer
     *
     * @param element that needs to add in the visibility observer
     */
    internal fun addToVisibilityObserver(element: Element<*>) {
        element.isVisibleCondition.tags.forEach {
            visibilityObservers[it] =
                (visibilityObservers[it]?.toMutableList() ?: arrayListOf()).apply {
                    if (!contains(element)) {
                        add(element)
                    }
                }
        }
    }

    /**
     * removes the element from the visibility observer
     *
     * @param element that needs to remove from the observer
     */
    internal fun removeFromVisibilityObserver(element: Element<*>) {
        element.isVisibleCondition.tags.forEach {
            visibilityObservers[it] =
                (visibilityObservers[it]?.toMutableList() ?: arrayListOf()).apply {
                    remove(element)
                }
        }
    }


    /**
     * Adds the element to the observer which holds the enabled condition
     *
     * @param element that needs to add in the observer
     */
    internal fun addToEnabledObserver(element: Element<*>) {
        element.isEnabledCondition.tags.forEach {
            enabledObservers[it] =
                (enabledObservers[it]?.toMutableList() ?: arrayListOf()).apply {
                    if (!contains(element)) {
                        add(element)
                    }
                }
        }
    }

    /**
     * removes the element from the observer which holds the enabled condition
     *
     * @param element that needs to remove from the observer
     */
    internal fun removeFromEnabledObserver(element: Element<*>) {
        element.isEnabledCondition.tags.forEach {
            enabledObservers[it] =
                (enabledObservers[it]?.toMutableList() ?: arrayListOf()).apply {
                    remove(element)
                }
        }
    }


    /**
     * calls when the element has been removed from a form
     *
     * @param element the element that was removed
     * @param reload tells whether to reload the form or not
     */
    internal fun elementWasRemoved(element: Element<*>, reload: Boolean) {
        // the entity is removed so we remove the observers
        removeFromEnabledObserver(element)
        removeFromVisibilityObserver(element)

        // Only Groups and Fields have tag caches. Other elements only leave the observer maps.
        when (element) {
            is Group -> removeFromCache(element)
            is Field<*> -> removeFromCache(element)
        }

        if (reload) {
            reload()
        }
    }

    /**
     * sets the error scroll index to the field whose validation changed, if it has errors
     *
     * @param element whose validation changed
     */
    internal fun onElementValidationChangedByValue(
        element: Element<*>
    ) {
        val fields = fieldsState.value
        when (element) {
            is Group -> {
            }

            is Field<*> -> {
                // Only fields with errors move the index. A field not yet in fieldsState gives -1
                // and leaves the index as it was.
                if (element.errors.isNotEmpty()) {
                    fieldHasErrorState.value = element
                    fields
                        .indexOf(element)
                        .takeIf { it != -1 }
                        ?.let {
                            errorScrollIndexState.intValue = it
                        }
                }
            }
        }
    }


    /**
     * returns the field based on the tag value
     *
     * @param tag to which field needs to be fetched
     * @return the field
     */
    public fun getFieldByTag(tag: String): Field<*>? {
        return fieldsByTag[tag]
    }

    /**
     * returns the field with the given tag cast to the requested type
     *
     * @param tag to which field needs to be fetched
     * @return the field, or null if there is none of that type
     */
    public inline fun <reified FieldType : Field<*>> getTypedFieldByTag(tag: String): FieldType? {
        return getFieldByTag(tag) as? FieldType
    }

    /**
     * [getTypedFieldByTag] under the name its Kotlin callers give it with a type argument
     * (`getFieldByTag<InputField>(tag)`); a call without one takes the untyped [getFieldByTag].
     */
    @JvmName("getFieldByTagTyped")
    public inline fun <reified FieldType : Field<*>> getFieldByTag(tag: String): FieldType? =
        getTypedFieldByTag<FieldType>(tag)


    /**
     * returns the group based on the tag value
     *
     * @param tag to which group needs to be fetched
     * @return the group
     */
    public fun getGroupByTag(tag: String): Group? {
        return groupsByTag[tag]
    }

    /**
     * Validates the list of fields associated with the form.
     *
     * This method performs validation on all fields and updates the state accordingly.
     * It can optionally scroll to the first error and include hidden fields or warning as errors in the validation process.
     *
     * @param scrollToFirstError whether to scroll to the first error field when validation fails
     * @param includeHidden whether to include hidden fields in the validation process
     * @param warningAsError whether to treat warnings as errors
     * @return list of ValidationError objects, if validation fails
     */
    public fun validate(
        scrollToFirstError: Boolean = true,
        includeHidden: Boolean = false,
        warningAsError: Boolean = false
    ): List<ValidationError> {
        stopEditing(true)
        val errors: MutableList<ValidationError> = _groups
            .flatMap { it.validate(ValidationTriggerSource.FORM, includeHidden) }
            .toMutableList()

        // Warnings are dropped unless warningAsError is set. Otherwise they still count as errors
        // and trigger the scroll.
        errors.removeAll { it.asWarning && !warningAsError }
        // fieldsState is rebuilt before the index lookup below, so indexOf sees the current field
        // order.
        reload()

        if (scrollToFirstError && errors.isNotEmpty()) {
            var field: Field<*>? = null
            // The label stops the loop at the first group that yields a field, so the earliest
            // group wins.
            run breaking@{
                groups.forEach {
                    if (it.hasErrors) {
                        // A group with group-level errors scrolls to its last field. Otherwise it
                        // scrolls to its first visible field that has an error.
                        field = if (it.groupErrors.isEmpty()) {
                            it.fields.find { field ->
                                field.hasErrorAndVisible
                            }
                        } else {
                            it.fields.last()
                        }

                        if (field != null) {
                            return@breaking
                        }
                    }
                }
            }

            // If no field was found, indexOf(null) gives -1, meaning there is nothing to scroll
            // to.
            errorScrollIndexState.intValue = fieldsState.value.indexOf(field)
        }
        return errors
    }

    /**
     * Returns all values associated with the fields in the form.
     *
     * This method returns a map containing all values, including null values, associated with the fields in the form.
     *
     * @return the map containing all values
     */
    public fun allValues(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        // puts the values of the group's tagged fields into the map
        val putFieldValues: (Group) -> Unit = { group ->
            group.fields.forEach { field ->
                field.tag?.let {
                    map[it] = field.value
                }
            }
        }
        // A tagged selection group adds one entry under its own tag, holding the selection instead
        // of its fields' values. Untagged fields are skipped. Unlike fieldValues, null values are
        // kept.
        _groups.forEach { group ->
            if (group is SelectionGroup.Single<*>) {
                group.tag?.let {
                    map[it] = group.selectedValue
                } ?: kotlin.run {
                    putFieldValues(group)
                }
            } else if (group is SelectionGroup.Multiple<*>) {
                group.tag?.let {
                    map[it] = group.selectedValues
                } ?: kotlin.run {
                    putFieldValues(group)
                }
            } else {
                putFieldValues(group)
            }
        }
        return map
    }

    /**
     * Returns all non-null values associated with the fields in the form.
     *
     * This method returns a map containing all non-null values associated with the fields in the form.
     *
     * @return the map containing all non-null values
     */
    @Suppress("UNCHECKED_CAST")
    public fun allNonNullValues(): Map<String, Any> {
        // The filter drops every null value, so the unchecked cast matches the contents.
        return allValues().filter { it.value != null } as Map<String, Any>
    }


    /**
     * Returns the value of the field identified by the given tag.
     *
     * @param tag a tag(key) for the value we're looking for
     * @return the value associated with the given key, or null if there is none
     */
    public fun <T> fieldValue(tag: String): T? {
        // Returns null both for an unknown tag and for a null value. T is not checked here, so a
        // wrong T fails only where the result is used.
        @Suppress("UNCHECKED_CAST")
        return fieldValues[tag] as T?
    }

    /**
     * Returns the single selection group identified by the given tag.
     *
     * @param tag the tag of the single selection group
     * @return the single selection group, or null if no such group exists
     */
    public fun <ValueType : Any> getSingleSelectionGroupByTag(tag: String): SelectionGroup.Single<ValueType>? {
        val group = getGroupByTag(tag)
        if (group is SelectionGroup.Single<*>) {
            @Suppress("UNCHECKED_CAST")
            return group as SelectionGroup.Single<ValueType>
        }
        return null
    }


    /**
     * Returns the selection group identified by the given tag.
     *
     * @param tag the tag of the selection group
     * @return the selection group, or null if no such group exists
     */
    public fun <ValueType : Any> getSelectionGroupByTag(tag: String): SelectionGroup<ValueType>? {
        val group = getGroupByTag(tag)
        if (group is SelectionGroup<*>) {
            @Suppress("UNCHECKED_CAST")
            return group as SelectionGroup<ValueType>
        }
        return null
    }

    /**
     * Returns the multiple selection group identified by the given tag.
     *
     * @param tag the tag of the multiple selection group
     * @return the multiple selection group, or null if no such group exists
     */
    public fun <ValueType : Any> getMultipleSelectionGroupByTag(tag: String): SelectionGroup.Multiple<ValueType>? {
        val group = getGroupByTag(tag)
        if (group is SelectionGroup.Multiple<*>) {
            @Suppress("UNCHECKED_CAST")
            return group as SelectionGroup.Multiple<ValueType>
        }
        return null
    }


    /**
     * Use this method instead of directly setting the value of the field
     *
     * @param tag
     * @param value
     */
    internal fun onFieldValueChange(tag: String, value: Any?) {
        // ConcurrentHashMap cannot hold null values, so a null value removes the tag instead.
        // fieldValues therefore holds only non-null values.
        value?.let {
            fieldValues[tag] = it
        } ?: kotlin.run {
            fieldValues.remove(tag)
        }
        emitValueChange()
    }

    /**
     * Sets the values for the fields in the form.
     *
     * This method sets the values for the fields in the form from the given map. It handles different types of groups and fields accordingly.
     *
     * @param values the map containing values to be set
     */
    public fun setValues(values: Map<String, Any?>) {
        // Groups are set first, then fields. Only tags present as keys are applied, and a key
        // mapped to null still sets null.
        _groups.forEach { group ->
            if (group is SelectionGroup<*> && values.containsKey(group.tag)) {
                when (group) {
                    is SelectionGroup.Single<*> -> {
                        (group as SelectionGroup.Single<Any>).setValue(values[group.tag])
                    }

                    is SelectionGroup.Multiple<*> -> {
                        (group as SelectionGroup.Multiple<Any>).setValues(values[group.tag])
                    }
                }
            }
        }
        // Fields come from fieldsState, so fields added since the last reload are not set.
        fieldsState.value.forEach { field ->
            if (values.containsKey(field.tag)) {
                field.setBaseValue(values[field.tag])
            }
        }
    }

    /**
     * emits the value change when the field value is updated
     */
    private fun emitValueChange() {
        // Takes a copy so every receiver gets the same map, even if fieldValues changes during
        // dispatch.
        val values = fieldValues.toMap()
        onValueChange?.invoke(values)
        listeners.forEach {
            it.onValueChange(this, values)
        }

        // Emission is skipped when nothing collects, since the flow has no replay and the event
        // would be lost anyway. The launched emit runs later on Main, so collectors see it after
        // the callback and listeners.
        if (mutableSealedFormEvents.subscriptionCount.value > 0) {
            scope.launch {
                mutableSealedFormEvents.emit(
                    SealedFormEvents.ValueChange(this@Form, values)
                )
            }
        }
    }

    /**
     * adds the element to cache
     *
     * @param element the field or group that needs add
     */
    internal fun addToCache(element: Element<*>) {
        when (element) {
            is Field<*> -> addToCache(element)
            is Group -> addToCache(element)
        }
    }

    /**
     * adds the group to cache
     *
     * @param group the group that needs add
     */
    internal fun addToCache(group: Group) {
        // The check runs before insertion, so a duplicate throws and leaves the caches unchanged.
        ensureUniqueTag(group.tag)
        group.tag?.let {
            groupsByTag[it] = group
        }
    }

    /**
     * removes the group from cache
     *
     * @param group the group that needs to remove
     */
    internal fun removeFromCache(group: Group) {
        group.tag?.let {
            groupsByTag.remove(it)
        }
    }

    /**
     * adds the field to cache
     *
     * @param field the field that needs add
     */
    internal fun addToCache(field: Field<*>) {
        ensureUniqueTag(field.tag)
        field.tag?.let {
            fieldsByTag[it] = field

            // A field that already has a non-null value seeds fieldValues and notifies listeners
            // at registration.
            field.value?.let { value ->
                fieldValues[it] = value
                emitValueChange()
            }
        }
    }

    /**
     * removes the field from cache
     *
     * @param field the field that needs to remove
     */
    internal fun removeFromCache(field: Field<*>) {
        // An untagged field was never cached, so nothing is removed and no change is sent.
        field.tag?.let {
            fieldsByTag.remove(it)
            fieldValues.remove(it)
            emitValueChange()
        }
    }

    /**
     * Focuses the field at the error scroll index, if it is focusable, and resets the index
     */
    public fun hasScrollToError() {
        // The index is reset to -1 whether or not a field was focused, so each error scroll is
        // used once.
        errorScrollIndexState.intValue.let {
            (fieldsState.value.getOrNull(it) as? FocusableField<*>)?.let { field ->
                setFocus(field)
            }
            errorScrollIndexState.intValue = -1
        }
    }

    /**
     * requests the focus for the specific field
     *
     * @param field which needs focus
     */
    public fun setFocus(field: FocusableField<*>) {
        focusState.value = field
    }

    /**
     * stop the form from editing
     *
     * @param forceKeyboardDismiss dismisses the keyboard when set to true
     */
    public fun stopEditing(forceKeyboardDismiss: Boolean = false) {
        focusState.value = null
        // DismissKeyboardEvent is a single object, so setting it again while it is already set
        // changes nothing and observers are not notified. onKeyboardDismiss must reset it to null
        // before the next request can be seen.
        dismissKeyboardState.value =
            if (forceKeyboardDismiss) DismissKeyboardEvent
            else null
    }

    /**
     * this is called after the user stops editing
     */
    public fun onKeyboardDismiss() {
        // Resets the keyboard state to null so the next forced dismissal counts as a change.
        dismissKeyboardState.value = null
    }

    /**
     * returns the next focusable field if any
     *
     * @param field which needs to lookup for
     *
     * @return focusable field from current index
     */
    public fun nextFocusableFieldState(field: Field<*>): State<FocusableField<*>?> {
        // Recomputes when fieldsState changes. It yields the first FocusableField after the given
        // field, or null if the field is last or not in the list.
        return derivedStateOf {
            var found = false
            fieldsState
                .value
                .firstOrNull {
                    if (found && it is FocusableField<*>) {
                        return@firstOrNull true
                    } else if (it == field) {
                        found = true
                    }

                    false
                } as? FocusableField<*>
        }
    }

    /**
     * returns the first error element index
     */
    public val firstErrorIndex: Int
        get() {
            // Returns -1 when no field is an error field.
            fieldsState.value
                .forEachIndexed { index, field ->
                    if (field.isErrorField)
                        return index
                }
            return -1
        }

    /**
     * This method rebuilds the form and causes a recomposition.
     *
     * This method rebuilds the form by updating the fieldsState with the fields from all groups.
     * It should be called when the form structure changes and needs to be refreshed.
     */
    public fun reload() {
        // runBlocking holds the calling thread until the Mutex is free, so rebuilds never
        // interleave. The Mutex is not reentrant, so calling reload from inside this block would
        // deadlock. The list is flattened from a copy of the groups, in group order.
        runBlocking {
            lock.withLock {
                fieldsState.value = groups.flatMap { it.fields }.toPersistentList()
            }
        }
    }

}
