/*
 * Reports a time from a MaterialTimePicker to a two-argument callback when a view is clicked. Hour
 * and minute are read from the picker at click time, not when the listener is built.
 */
package app.form.lambdas;

import android.view.View;
import com.google.android.material.timepicker.MaterialTimePicker;
import io.github.brarotro.kotoseform.compose.fields.DateTimeFieldKt;
import java.time.format.DateTimeFormatter;

/**
 * On click, passes the picker's hour modulo 24 and its minute to onTimeSelected.
 */
public final class TimePickerClickListener implements View.OnClickListener {
  public final kotlin.jvm.functions.Function2 onTimeSelected;
  public final MaterialTimePicker picker;

  public TimePickerClickListener(kotlin.jvm.functions.Function2 function2, MaterialTimePicker picker) {
    this.onTimeSelected = function2;
    this.picker = picker;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    DateTimeFormatter dateTimeFormatter = DateTimeFieldKt.getDefaultDateTimeFormatter();
    kotlin.jvm.functions.Function2 function2 = this.onTimeSelected;
// Both values are boxed Integers because the callback takes Objects. For example, an hour of 13
// passes as 13 and an hour of 24 passes as 0.
Integer intValue = picker.getHour() % 24;
Integer intValue2 = picker.getMinute();
    function2.invoke(intValue, intValue2);
  }
}
