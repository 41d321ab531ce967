/*
 * Ties a submenu's AlertDialog to its presenter and menu. Clicking a row performs the matching
 * item, the back key dismisses the dialog, and any dismissal reports every menu as closing. menu,
 * presenter and dialog must all be set before the dialog is shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The dialog of a submenu (see ExpandedMenuPresenter.showSubMenu): callback of the dialog's
 * presenter and listener of the dialog.
 */
public class MenuDialogHelper implements MenuPresenterCallback, DialogInterface.OnClickListener,
    DialogInterface.OnKeyListener, DialogInterface.OnDismissListener {
  public MenuBuilder menu;
  public ExpandedMenuPresenter presenter;
  public AlertDialog dialog;

  /**
   * Dismisses the dialog when this menu, or every menu, closes.
   */
  @Override
  public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    if (allMenusAreClosing || menu == this.menu) {
      // dialog must already be set; a close of some other menu dismisses this dialog only when all
      // menus are closing.
      dialog.dismiss();
    }
  }

  @Override
  public final boolean onOpenSubMenu(SubMenuBuilder subMenu) {
    return false;
  }

  /**
   * Performs the item of the clicked row.
   */
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // which is the row position, so the adapter's item at that position is performed; flags 0 lets
    // the menus close afterwards.
    menu.performItemAction(presenter.adapter.getItem(which), presenter, 0);
  }

  /**
   * Releasing the back key dismisses the dialog.
   */
  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Only the key release is consumed; the press returns false and passes on.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      dialog.dismiss();
      return true;
    }
    return false;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    // Any dismissal, including one started by onCloseMenu or the back key, reports all menus as
    // closing.
    presenter.onCloseMenu(menu, true);
  }
}
