package fr.syvator.app.domain.entities

import java.text.Collator
import java.util.Comparator

object CategoryComparator : Comparator<Category> {
    /**
     * Collator uses the default locale taken once here, so names sort by language rules, not code
     * points.
     */
    private val collator = Collator.getInstance()
    override fun compare(o1: Category?, o2: Category?): Int {
        val firstOperand = o1 ?: run {
            // A null first operand sorts first
            return -1
        }
        val secondOperand = o2 ?: run {
            // Second null but first is not, so first > second
            return 1
        }
        return collator.compare(firstOperand.name, secondOperand.name)
    }
}
