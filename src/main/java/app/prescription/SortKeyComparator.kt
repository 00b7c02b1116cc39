package app.prescription

import app.thread.ThreadSortKey
import fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormState

// index 0 orders doctors by label, any other value orders thread sort keys
class SortKeyComparator(val index: Int) : Comparator<Any> {
    /**
     * compareValues puts null before non-null; an index that does not match the element type
     * throws ClassCastException.
     */
    override fun compare(t1: Any, t2: Any): Int {
        return when (this.index) {
            0 -> compareValues((t1 as RxConfigFormState.Doctor).label, (t2 as RxConfigFormState.Doctor).label)
            else -> compareValues((t1 as ThreadSortKey).sortKey, (t2 as ThreadSortKey).sortKey)
        }
    }
}
