package fr.syvator.app.domain.entities

import java.text.Collator

object ProfessionComparator : Comparator<Profession?> {
    /**
     * Collation follows the JVM default locale when this object initialises.
     */
    private val collator: Collator = Collator.getInstance()
    override fun compare(o1: Profession?, o2: Profession?): Int {
        // Nulls sort first and are equal to each other; otherwise default labels compare by collation.
        if (o1 == null) return if (o2 == null) 0 else -1
        if (o2 == null) return 1
        return collator.compare(o1.default, o2.default)
    }
}
