/*
 * Displays a MenuBuilder and handles its events. MenuBuilder calls initForMenu when the presenter
 * is added, onCloseMenu when the menu closes, and showSubMenu to learn whether a submenu opened.
 */
package unnamed;

import android.content.Context;

public interface MenuPresenter {
  void setCallback(MenuPresenterCallback callback);
  void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
  void updateMenuView();
  boolean flagActionItems();
  void initForMenu(Context context, MenuBuilder menu);
  boolean onSubMenuSelected(MenuItemImpl item);
  boolean showSubMenu(SubMenuBuilder subMenu);
  boolean onSubMenuClosed(MenuItemImpl item);
}
