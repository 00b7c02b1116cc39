/*
 * A form field that holds a decimal number as plain text, drawn by LabeledFieldContent, whose view
 * can be replaced at runtime; setBaseValue turns incoming data into that text.
 */
package app.ui.form2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import app.text.StringResource
import io.github.brarotro.kotoseform.FocusableField
import io.github.brarotro.kotoseform.setValue
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import java.math.BigDecimal
import java.math.BigInteger
import timber.log.Timber

/** Строка с десятичным разделителем для ввода. */
class DecimalInputField(
    tag: String,
    decimal: BigDecimal,
    placeholder: StringResource,
) : FocusableField<String>(tag) {

    init {
        mutableStateOf(decimal)
        mutableStateOf(placeholder)
    }

    private var content: @Composable () -> Unit = {
        LabeledFieldContent(
            field = this,
            appearance = InputFieldAppearance.defaultInt,
            placeholder = placeholder,
            decimal = decimal
        )
    }

    override var view: @Composable () -> Unit
        get() = content
        set(value) {
            content = value
        }

    override fun setBaseValue(data: Any?) {
        // Float and Double go through toString, so 0.1 stays 0.1 rather than its binary expansion;
        // unparsable strings are logged and, like other types, give null.
        val decimal: BigDecimal? = when (data) {
            is Double -> data.toString().toBigDecimal()
            is Float -> data.toString().toBigDecimal()
            else -> try {
                if (data is String) data.toBigDecimal() else null
            } catch (e: Exception) {
                Timber.Forest.w(e)
                null
            }
        }
        // Any zero, such as 0.00, prints as "0"; otherwise trailing zeros go, so 12.500 gives
        // "12.5" and 1200 stays "1200" via toPlainString.
        val s = decimal?.let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }?.toPlainString()
        setValue(s)
    }
}
