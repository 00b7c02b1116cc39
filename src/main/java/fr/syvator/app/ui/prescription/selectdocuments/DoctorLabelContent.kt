package fr.syvator.app.ui.prescription.selectdocuments

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.TextKt

class DoctorLabelContent(
    val item: RxConfigFormState.Doctor,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * This renders item.label as text with style FontWeight.Bold. When the low two bits of p2 equal 2 and
     * p1.v() is true, nothing is emitted again.
     */
    override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int): Unit {
        if ((p2 and 3) == 2 && p1.v()) {
            p1.x()
        } else {
            TextKt.Text(
                item.label,
                null,
                0L,
                0L,
                null,
                FontWeight.Bold,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                p1,
                196608,
                0,
                131038,
            )
        }
    }
}
