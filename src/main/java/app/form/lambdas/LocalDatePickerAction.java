/*
 * When c is called, runs the stored onClick if there is one. Otherwise it asks
 * DateTimeFieldKt.defaultShowDatePicker to show a picker seeded with initialMillis, with a
 * FormCallback built from code 6 and the field. It returns qk.f0_2.a in every case.
 */
package app.form.lambdas;

import app.ui.form.FormCallback;
import h.h_2;
import io.github.brarotro.kotoseform.compose.fields.DateTimeFieldKt;
import io.github.brarotro.kotoseform.compose.fields.LocalDateFieldKt;
import io.github.brarotro.kotoseform.fields.LocalDateField;
import j$.time.format.DateTimeFormatter;
import m5.l_2;
import m5.z_2;

public final class LocalDatePickerAction implements el.a_2 {
  public final el.a_2 onClick;
  public final h_2 state;
  public final LocalDateField field;
  /**
   * Passed to the picker exactly as given; this class does not convert it.
   */
  public final long initialMillis;

  public LocalDatePickerAction(el.a_2 function0, h_2 activity, long j, LocalDateField localDateField) {
    this.onClick = function0;
    this.state = activity;
    this.initialMillis = j;
    this.field = localDateField;
  }

  @Override
  public final Object c() {
    l_2 activity;
    z_2 fragmentManager;
    DateTimeFormatter dateTimeFormatter = LocalDateFieldKt.a_5;
    el.a_2 function0 = this.onClick;
    // A non-null onClick replaces the picker completely. The picker path runs only when onClick is
    // null and both state and its m() result are non-null.
    if (function0 != null) {
      function0.c();
    } else if ((activity = this.state) != null && (fragmentManager = activity.m()) != null) {
      DateTimeFieldKt.defaultShowDatePicker(fragmentManager, initialMillis, new FormCallback(6, this.field));
    }
    return qk.f0_2.a;
  }
}
