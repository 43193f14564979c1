/*
 * Single shared analytics event named submit_payment_card; the private constructor keeps INSTANCE
 * the only object.
 */
package app.analytics.events3;

import org.jetbrains.annotations.NotNull;

import com.evsario.analytics.model.AnalyticsEvent;

public final class SubmitPaymentCardEvent extends AnalyticsEvent {
  @NotNull
  public static final SubmitPaymentCardEvent INSTANCE = new SubmitPaymentCardEvent();

  private SubmitPaymentCardEvent() {
    super("submit_payment_card", null);
  }
}
