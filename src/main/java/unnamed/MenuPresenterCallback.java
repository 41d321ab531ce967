/*
 * What a presenter reports back to; MenuDialogHelper's onOpenSubMenu always returns false.
 */
package unnamed;

public interface MenuPresenterCallback {
  void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
  boolean onOpenSubMenu(SubMenuBuilder subMenu);
}
