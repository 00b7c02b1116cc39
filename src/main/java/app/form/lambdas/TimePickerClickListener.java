package app.form.lambdas;

import android.view.View;
import com.google.android.material.timepicker.g_2;
import io.github.brarotro.kotoseform.compose.fields.DateTimeFieldKt;
import java.time.format.DateTimeFormatter;

/**
 * On click, passes picker.V0.p modulo 24 and picker.V0.q to onTimeSelected.
 */
public final class TimePickerClickListener implements View.OnClickListener {
  public final kotlin.jvm.functions.Function2 onTimeSelected;
  public final g_2 picker;

  public TimePickerClickListener(kotlin.jvm.functions.Function2 function2, g_2 picker) {
    this.onTimeSelected = function2;
    this.picker = picker;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    DateTimeFormatter dateTimeFormatter = DateTimeFieldKt.a_5;
    kotlin.jvm.functions.Function2 function2 = this.onTimeSelected;
// For non-negative input this keeps the value in 0..23, so 24 becomes 0.
Integer intValue = picker.V0.p % 24;
Integer intValue2 = picker.V0.q;
    function2.invoke(intValue, intValue2);
  }
}
