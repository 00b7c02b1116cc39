/*
 * Opens a date picker seeded from the value in a Compose State. When invoked, it reads the current
 * LocalDateTime, converts it to UTC epoch milliseconds and gets the support FragmentManager from
 * the stored activity. It then calls DateTimeFieldKt.defaultShowDatePicker with a TimePickerLambda
 * that carries the manager, includeTime, the State and the field. That lambda receives the same
 * State, so the chosen value can be written back to the source that was read.
 */
package app.form.lambdas;

import androidx.compose.runtime.State;
import androidx.appcompat.app.AppCompatActivity;
import io.github.brarotro.kotoseform.compose.fields.DateTimeFieldKt;
import io.github.brarotro.kotoseform.fields.DateTimeField;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.chrono.ChronoLocalDateTime;
import java.time.format.DateTimeFormatter;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class DateTimePickerAction implements kotlin.jvm.functions.Function0 {
  /**
   * Holds the activity, even though it is named state.
   */
  public final AppCompatActivity state;
  public final State value;
  public final DateTimeField field;
  public final boolean includeTime;

  public DateTimePickerAction(AppCompatActivity activity, State state, boolean z, DateTimeField dateTimeField) {
    this.state = activity;
    this.value = state;
    this.includeTime = z;
    this.field = dateTimeField;
  }

  @Override
  public final Object invoke() {
    DateTimeFormatter dateTimeFormatter = DateTimeFieldKt.getDefaultDateTimeFormatter();
    FragmentActivity activity = this.state;
    if (activity != null) {
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      if (fragmentManager != null) {
        State state = this.value;
        // toEpochSecond drops any fraction of a second, so millis is always a whole number of
        // seconds times 1000. For example, a value one day past the epoch gives 86400 * 1000 =
        // 86,400,000.
        ChronoLocalDateTime value = (LocalDateTime) state.getValue();
        // Picker expects UTC milliseconds, -1 when nothing is selected yet
        long millis = value != null ? value.toEpochSecond(ZoneOffset.UTC) * 1000 : -1L;
        DateTimeField field = this.field;
        boolean includeTime = this.includeTime;
        // A new TimePickerLambda is built on each invoke, so the picker always sees the State
        // object held here.
        DateTimeFieldKt.defaultShowDatePicker(fragmentManager, millis, new TimePickerLambda(fragmentManager, includeTime,
        state, field));
        return kotlin.Unit.INSTANCE;
      }
    }
    // Returns null rather than Unit, and shows nothing, when there is no activity or no
    // FragmentManager.
    return null;
  }
}
