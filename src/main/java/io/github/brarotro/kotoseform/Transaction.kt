package io.github.brarotro.kotoseform

/**
 * A collection of commands that allow modifying form fields, groups and their order.
 */
class Transaction internal constructor(
    private val form: Form,
    private val reload: Boolean = true,
) {

    /**
     * Events are kept in call order and applied only by commit, which then clears them so the
     * transaction can record again.
     */
    private val events = mutableListOf<TransactionEvent>()

    /**
     * Add the field to a group.
     *
     * If [idx] is not set, append it after all existings fields in the group.
     *
     * @return true if the field was added to the list.
     * @see add for a list of fields.
     */
    fun add(
        field: Field<*>,
        group: Group,
        idx: Int? = null,
        skipGroupValidation: Boolean = true,
    ): Boolean {
        return events.add(AddField(field, group, idx, skipGroupValidation))
    }

    /**
     * Add the fields to a group.
     *
     * If [idx] is not set, append it after all existings fields in the group.
     *
     * @return true if fields were added to the list.
     * @see add for a single field.
     */
    fun add(
        fields: Collection<Field<*>>,
        group: Group,
        idx: Int? = null,
        skipGroupValidation: Boolean = true,
    ): Boolean {
        return events.add(AddFields(fields, group, idx, skipGroupValidation))
    }

    /**
     * Add a group and its fields to the form.
     *
     * If [idx] is not set, append it after all existings groups in the form.
     *
     * @return true if the group was added to the list.
     * @see add for a list of groups.
     */
    fun add(group: Group, idx: Int? = null): Boolean {
        return events.add(AddGroup(group, idx))
    }

    /**
     * Add groups and their fields to the form.
     *
     * If [idx] is not set, append them after all existings groups in the form.
     *
     * @return true if a list of groups was added to the list.
     * @see add for a single group.
     */
    fun add(groups: Collection<Group>, idx: Int? = null): Boolean {
        return events.add(AddGroups(groups, idx))
    }

    /**
     * Remove the field from a group.
     */
    fun remove(
        field: Field<*>?,
        group: Group? = field?.parent, // Attempt to use the parent group if the group isn't explicitly given
        idx: Int? = null,
    ) {
        // A null field records nothing. The default group is the field's parent when remove is
        // called, not at commit. A null group at commit falls back to the parent at that time.
        field?.let { events.add(RemoveField(it, group, idx)) }
    }

    /**
     * Remove the form's field tagged [fieldTag] from its group; nothing where the form has none.
     */
    fun deleteField(fieldTag: String) {
        remove(form.getFieldByTag(fieldTag))
    }

    /**
     * Remove the fields from a group.
     *
     * @see remove for a single field.
     */
    fun remove(fields: Collection<Field<*>>, group: Group?, idx: Int? = null) {
        // An empty collection records no event.
        if (fields.isEmpty()) {
            return
        }

        events.add(RemoveFields(fields, group, idx))
    }

    /**
     * Remove the group and its fields from a form.
     *
     * @see remove for a list of groups.
     */
    fun remove(group: Group?, idx: Int? = null) {
        // A null group records nothing.
        group?.let { events.add(RemoveGroup(it, idx)) }
    }

    /**
     * Remove the groups and their fields from a form.
     *
     * @see remove for a single group.
     */
    fun remove(groups: Collection<Group>, idx: Int? = null) {
        if (groups.isEmpty()) {
            return
        }

        events.add(RemoveGroups(groups, idx))
    }

    /**
     * Applies the recorded events in order without reloading the form. execute adds the reload.
     */
    fun commit() {
        // Locking on the form makes commits on the same form run one at a time instead of
        // interleaving their changes.
        synchronized(form) {
            events.forEach { event ->
                when (event) {
                    is AddField -> {
                        // A null field adds nothing, but the group is still checked below.
                        event.field?.let {
                            if (event.atIdx != null) {
                                event.toGroup.addField(event.atIdx, it, event.skipGroupValidation)
                            } else {
                                event.toGroup.addField(it, event.skipGroupValidation)
                            }
                        }
                        // The group must already be in the form. The check runs after the add, so
                        // when it throws the field stays added. Later events are then skipped and
                        // the event list is not cleared.
                        if (!form.groups.contains(event.toGroup)) {
                            @Suppress("TooGenericExceptionThrown")
                            throw Exception("Group ${event.toGroup} does not belong to form.")
                        }
                    }
                    is AddFields -> {
                        if (event.atIdx != null) {
                            event.toGroup.addFields(event.atIdx, event.fields, event.skipGroupValidation)
                        } else {
                            event.toGroup.addFields(event.fields, event.skipGroupValidation)
                        }
                        if (!form.groups.contains(event.toGroup)) {
                            @Suppress("TooGenericExceptionThrown")
                            throw Exception("Group ${event.toGroup} does not belong to form.")
                        }
                    }
                    is AddGroup -> {
                        if (event.idx != null) {
                            form.add(event.idx, event.group)
                        } else {
                            form.add(event.group)
                        }
                    }
                    is AddGroups -> {
                        if (event.idx != null) {
                            form.addAll(event.idx, event.groups)
                        } else {
                            form.addAll(event.groups)
                        }
                    }
                    is RemoveField -> (event.ofGroup ?: event.field.parent)?.removeField(event.field)
                    is RemoveFields -> {
                        // Without a group, each field removes itself from wherever it currently
                        // is.
                        if (event.ofGroup != null) {
                            event.ofGroup.removeFields(event.fields)
                        } else {
                            event.fields.forEach { it.remove() }
                        }
                    }
                    is RemoveGroup -> form.remove(event.group)
                    is RemoveGroups -> form.removeAll(event.groups)
                }
            }
        }
        // Reached only after every event has been applied without an exception.
        events.clear()
    }

    internal fun execute() {
        commit()

        // Runs after commit has released the form's lock.
        if (reload) {
            form.reload()
        }
    }

    /**
     * Remove the fields from a group, as [remove] does (PhoneFieldAction2 and SeriesEventAction
     * drop the matching contact fields under this name).
     */
    fun removeItems(fields: Collection<Field<*>>, group: Group?) = remove(fields, group)
}
