package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class MenuBuilder {
  public Context context;
  public ArrayList<MenuItemImpl> items = new ArrayList<>();
  public MenuItemImpl expandedItem;
  public void refreshItems() {}
  public void addMenuPresenter(MenuPresenter presenter, Context context) {}
  public boolean performItemAction(MenuItemImpl item, MenuPresenter presenter, int flags) { return false; }
  public boolean hasVisibleItems() { return false; }
}
