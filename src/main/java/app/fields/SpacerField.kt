/*
 * Form field that holds no value and only shows content.
 */
package app.fields

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field
import kotlin.Unit

class SpacerField : Field<Unit>(null) {

    val height=0.8f

    /**
     * Incoming values are ignored, so loading the form leaves this field unchanged.
     */
    override fun setBaseValue(value: Any?) {
        //EMPTY IMPL
    }


    /**
     * The view is built once, when the field is constructed.
     */
    override var view: @Composable () -> Unit = SpacerContent(this)


}
