/*
 * Models a menu as a list of items plus the presenters that display it. Items are added with add
 * or addSubMenu, and refreshItems copies the visible ones into items for display.
 * performItemAction runs a chosen item, then either opens its submenu through a presenter or
 * closes the menu. SubMenuBuilder passes that close on to every parent.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;

import java.util.ArrayList;

/**
 * A menu: the items added to it and the presenters that show it.
 */
public class MenuBuilder {
  public Context context;
  /**
   * Every item added, in order, visible or not.
   */
  public ArrayList<MenuItemImpl> allItems = new ArrayList<>();
  /**
   * The visible items of allItems as of the last refreshItems().
   */
  public ArrayList<MenuItemImpl> items = new ArrayList<>();
  public MenuItemImpl expandedItem;
  public ArrayList<MenuPresenter> presenters = new ArrayList<>();

  public MenuBuilder(Context context) {
    this.context = context;
  }

  public final MenuItemImpl add(CharSequence title) {
    MenuItemImpl item = new MenuItemImpl();
    item.title = title;
    // New items are visible, but they don't appear in items until the next refreshItems().
    allItems.add(item);
    return item;
  }

  /**
   * Adds an item that opens a new submenu; both carry title.
   */
  public final SubMenuBuilder addSubMenu(CharSequence title) {
    SubMenuBuilder subMenu = new SubMenuBuilder(this);
    subMenu.headerTitle = title;
    // performItemAction checks this subMenu link on the item to decide whether to open a submenu.
    add(title).subMenu = subMenu;
    return subMenu;
  }

  public final void refreshItems() {
    // Rebuilt from scratch, so an item hidden since the last call drops out and the order follows
    // allItems.
    items.clear();
    for (MenuItemImpl item : allItems) {
      if (item.visible) {
        items.add(item);
      }
    }
  }

  public final boolean hasVisibleItems() {
    // Reads allItems directly, so the answer is current even before refreshItems().
    for (MenuItemImpl item : allItems) {
      if (item.visible) {
        return true;
      }
    }
    return false;
  }

  /**
   * Registers presenter and binds it to this menu through its initForMenu.
   */
  public final void addMenuPresenter(MenuPresenter presenter, Context context) {
    presenters.add(presenter);
    // Added to presenters first, so the presenter already hears close() if initForMenu triggers
    // one.
    presenter.initForMenu(context, this);
  }

  /**
   * Runs the item's action, then shows its submenu through presenter; when there is no submenu
   * or it shows nothing, closes all menus unless flags has Menu.FLAG_PERFORM_NO_CLOSE.
   */
  public final void performItemAction(MenuItemImpl item, MenuPresenter presenter, int flags) {
    if (item.action != null) {
      // The action runs even when a submenu then opens.
      item.action.run();
    }
    // A presenter that returns false falls through to closing, just like an item with no submenu.
    if (item.subMenu != null && presenter.showSubMenu(item.subMenu)) {
      return;
    }
    if ((flags & Menu.FLAG_PERFORM_NO_CLOSE) == 0) {
      // true tells every presenter that all menus close; from a submenu, SubMenuBuilder passes
      // this up to its parents.
      close(true);
    }
  }

  /**
   * Tells each presenter that this menu closes.
   */
  public void close(boolean allMenusAreClosing) {
    for (MenuPresenter presenter : presenters) {
      presenter.onCloseMenu(this, allMenusAreClosing);
    }
  }
}
