/*
 * One receiver class serving two roles chosen by kind: kind 0 resets its Resettable target on any
 * broadcast, while every other kind handles SMS retriever results for an SmsListener target. On a
 * successful retrieval it converts Persian and Arabic-Indic digits to ASCII, extracts a code with
 * InfoMap.SMS_CODE, notifies the listener, and posts the code as a JSON message through the
 * listener's web view bridge when one exists.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;

public final class SmsReceiver extends BroadcastReceiver {

  public final int kind;
  /**
   * Its runtime type must match kind, because each branch casts it without checking.
   */
  public final Object target;

  public SmsReceiver(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    switch (kind) {
      case 0:
        ((Resettable) target).reset();
        return;
      default:
        // Broadcasts with any other action, with no extras or with no status are ignored.
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
          Bundle extras = intent.getExtras();
          if (extras != null) {
            Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
            if (status != null) {
              SmsListener smsListener = (SmsListener) target;
              // SUCCESS parses the message, TIMEOUT only notifies the listener, and other codes are
              // dropped without notifying.
              int code = status.getStatusCode();
              if (code != CommonStatusCodes.SUCCESS) {
                if (code == CommonStatusCodes.TIMEOUT) {
                  smsListener.onResult();
                  return;
                }
              } else {
                String smsMessage = extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                String otp = null;
                if (smsMessage != null && !smsMessage.isEmpty()) {
                  // Convert Persian and Arabic-Indic digits to ASCII digits
                  StringBuilder sb = new StringBuilder(smsMessage.length());
                  for (int i = 0; i < smsMessage.length(); i++) {
                    char ch = smsMessage.charAt(i);
                    // Each range covers ten consecutive digits mapped onto '0' to '9': for
                    // example, 1776 minus 1728 is 48, the code of '0'.
                    if (ch >= 1776 && ch <= 1785) {
                      ch = (char) (ch - 1728);
                      sb.append(ch);
                    } else if (ch >= 1632 && ch <= 1641) {
                      // For example, 1641 minus 1584 is 57, the code of '9'.
                      ch = (char) (ch - 1584);
                      sb.append(ch);
                    } else {
                      sb.append(ch);
                    }
                  }
                  String txt = sb.toString();
                  Matcher matcher = InfoMap.SMS_CODE.matcher(txt);
                  if (matcher.find()) {
                    // Only the first match is used, and only its first group.
                    otp = matcher.group(1);
                  }
                }
                // The listener is notified even when no code was found.
                smsListener.onResult();
                if (otp != null) {
                  WebViewBridge bridge = smsListener.holder.client.bridge;
                  if (bridge != null) {
                    try {
                      // The code is inserted into the JSON text as it stands, without escaping.
                      String message = "{\"type\":\"otp\",\"code\":\"" + otp + "\"}";
                      if (WebViewFeatures.sFeatureFlag.isSupported()) {
                        bridge.delegate.postMessage(message);
                      } else {
                        // Throwing here routes the unsupported case into the same catch, so the
                        // message is dropped without notice.
                        throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                      }
                    } catch (RuntimeException e) {
                      // Ignore
                    }
                  }
                }
              }
            }
          }
        }
        return;
    }
  }
}
