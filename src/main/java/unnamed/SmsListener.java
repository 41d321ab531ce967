/*
 * Holds the activity so a result can end SMS listening there; a second onResult does nothing more.
 */
package unnamed;

/** SmsReceiver's target for the SMS Retriever's result. */
public class SmsListener {

  public final MainActivity holder;

  public SmsListener(MainActivity holder) {
    this.holder = holder;
  }

  /** Ends this retrieval: the activity stops listening for SMS_RETRIEVED. */
  public void onResult() {
    holder.unregisterSmsReceiver();
  }
}
