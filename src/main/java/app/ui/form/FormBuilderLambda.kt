/*
 * Groups unrelated callbacks under one (Any?) -> Any type, and kind picks the branch. The caller
 * must pass an input of the type that branch casts to, or a ClassCastException is thrown.
 */
package app.ui.form

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import fr.syvator.app.crypto.CryptoState
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LabelField

/** Form, navigation and crypto callbacks, chosen by [kind]. */
class FormBuilderLambda(private val kind: Int) : (Any?) -> Any {
  override fun invoke(input: Any?): Any =
      when (kind) {
        // The setup branches end with Unit because every branch of this expression must yield a
        // value.
        0 -> {
          val label = input as LabelField
          label.visibleCondition = Condition(predicate = PhoneTrustedCheck(0))
          Unit
        }
        1 -> {
          val field = input as InputField
          field.addRule(RequiredFieldRule())
          field.validationOption = ValidationOption.ON_VALUE_CHANGE
          Unit
        }
        // A missing field gives null, which is not equal to true, so the result is false.
        2 -> (input as Form).getFieldByTag("isAsthma")?.value == true
        3 -> fadeIn(animationSpec = tween(durationMillis = 350))
        else -> (input as CryptoState).copy(error = null)
      }
}
