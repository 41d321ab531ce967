package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class MenuDialogHelper implements MenuPresenterCallback, DialogInterface.OnClickListener,
    DialogInterface.OnKeyListener, DialogInterface.OnDismissListener {
  public MenuBuilder menu;
  public ExpandedMenuPresenter presenter;
  public AlertDialog dialog;
  public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {}
  public boolean onOpenSubMenu(SubMenuBuilder subMenu) { return false; }
  public void onClick(DialogInterface dialog, int which) {}
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) { return false; }
  public void onDismiss(DialogInterface dialog) {}
}
