package poll

import fr.syvator.app.R
import io.github.brarotro.kotoseform.ValidationError

class TwoResponsesMinimumError : ValidationError() {
  /**
   * The message shown when PollMinimumResponsesRule fails.
   */
  override val error: nk.a_2 = nk.a_2(R.string.poll_error_two_responses_minimum)
}
