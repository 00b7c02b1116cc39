/*
 * Implements the interface's single shown method a by forwarding whatever object it receives,
 * unchanged and uncast, to onSelected.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.DateTimeFieldKt;
import j$.time.format.DateTimeFormatter;

public final class DatePickerCallback implements com.google.android.material.datepicker.b0_2 {
  public final ForwardingLambda onSelected;

  public DatePickerCallback(ForwardingLambda forwardingLambda) {
    this.onSelected = forwardingLambda;
  }

  @Override
  public final void a(Object obj) {
    DateTimeFormatter dateTimeFormatter = DateTimeFieldKt.a_5;
    this.onSelected.invoke(obj);
  }
}
