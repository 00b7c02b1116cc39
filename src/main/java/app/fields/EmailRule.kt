/*
 * Rule for email text: null passes, otherwise the whole text must have an @ followed later by a
 * dot, else InvalidEmailError.
 */
package app.fields

import io.github.brarotro.kotoseform.ValidationError
import io.github.brarotro.kotoseform.ValidationRule
import kotlin.text.Regex

object EmailRule : ValidationRule.Field<String>() {

   val emailPattern = Regex(".+@.+\\..+")
   override fun isValid(value: String?): ValidationError? {
      if (value == null || emailPattern.matches(value)) {
         return null
      }
      return InvalidEmailError
   }
}
