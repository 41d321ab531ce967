/*
 * Plain item record read by MenuBuilder and MenuItemView, with every field set directly.
 */
package unnamed;

/**
 * One menu item: its title, whether it is listed, its submenu if any and what it does when
 * performed.
 */
public class MenuItemImpl {
  public CharSequence title;
  /**
   * Starts true, so refreshItems() lists a new item unless this is cleared.
   */
  public boolean visible = true;
  public SubMenuBuilder subMenu;
  /**
   * Run when the item is performed; null does nothing.
   */
  public Runnable action;
}
