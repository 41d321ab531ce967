/*
 * Builds a themed list dialog: callers fill params, then create() passes every part to a platform
 * AlertDialog.Builder.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * Collects an alert dialog's parts in params, then builds the dialog.
 */
public class DialogBuilder {
  public DialogParams params = new DialogParams();

  /**
   * params.context is context themed for alert dialogs.
   */
  public DialogBuilder(Context context) {
    // The wrapper keeps the caller's resources and applies the alert dialog theme on top, so the
    // dialog's views inflate with that theme.
    params.context = new ContextThemeWrapper(
        context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
  }

  /**
   * A dialog listing params.adapter, titled by the custom title view if set, else by title and
   * icon.
   */
  public final AlertDialog create() {
    // Each call builds a new dialog from the current params, so later changes to params affect
    // only later dialogs.
    return new AlertDialog.Builder(params.context)
        .setAdapter(params.adapter, params.onClickListener)
        .setCustomTitle(params.customTitleView)
        .setTitle(params.title)
        .setIcon(params.icon)
        .setOnKeyListener(params.onKeyListener)
        .create();
  }
}
