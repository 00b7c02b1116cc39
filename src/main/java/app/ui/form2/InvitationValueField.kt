package app.ui.form2

import fr.syvator.app.ui.search.SearchSource

/**
 * A picked chan's or entity's field of the invitation form, as app/invitations' ChanFieldTransaction and
 * EntityFieldTransaction build it: [conf] is its tag; a tap on the pick runs [fetchInfo]; its
 * long press, the row's remove action, clears the pick. [searchInChat] (a search of the given source for the field)
 * has no control in the field's row (SearchFieldItem): it is taken, not run.
 */
fun ValueField(
    conf: String,
    searchInChat: (SearchSource<*>) -> Unit,
    fetchInfo: () -> Unit,
): ValueField<ResultValue> {
    lateinit var field: ValueField<ResultValue>
    field = ValueField(name = conf, onClick = fetchInfo, onRemove = { field.value = null })
    return field
}
