package app.fields

import io.github.brarotro.kotoseform.ValidationError
import io.github.brarotro.kotoseform.ValidationRule
import vn.j_2

object EmailRule : ValidationRule.Field<String>() {

   val emailPattern = j_2(".+@.+\\..+")
   override fun isValid(value: String?): ValidationError? {
      if (value == null || emailPattern.c(value)) {
         return null
      }
      return InvalidEmailError
   }
}
