/*
 * Feeds a list view with the items of the presenter's menu while leaving out the menu's expanded
 * item, whose position is cached in hiddenIndex. The constructor and each notifyDataSetChanged
 * recompute that index, and getCount and getItem shift around it so adapter positions stay
 * contiguous. Rows are inflated from the list item layout only when no view is offered for reuse.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.marcotrip.app.R;

import java.util.ArrayList;

/**
 * Adapter that lists the items of the menu, skipping the expanded item.
 */
public final class MenuItemAdapter extends BaseAdapter {

  public final ExpandedMenuPresenter host;
  /**
   * -1 means no item is hidden; otherwise it is the expanded item's index within menu.items.
   */
  public int hiddenIndex = -1;

  public MenuItemAdapter(ExpandedMenuPresenter presenter) {
    host = presenter;

    updateHiddenIndex();
  }

  public final void updateHiddenIndex() {
    MenuBuilder menu = host.menu;
    MenuItemImpl expandedItem = menu.expandedItem;
    if (expandedItem != null) {
      // Refreshes the list before searching it, the same list that getCount and getItem read.
      menu.refreshItems();
      ArrayList<MenuItemImpl> items = menu.items;
      int itemCount = items.size();
      for (int i = 0; i < itemCount; i++) {
        MenuItemImpl item = items.get(i);
        if (item == expandedItem) {
          hiddenIndex = i;
          return;
        }
      }
    }
    // Reached when nothing is expanded or when the expanded item is not in the list.
    hiddenIndex = -1;
  }

  @Override
  public final int getCount() {
    MenuBuilder menu = host.menu;
    menu.refreshItems();
    ArrayList<MenuItemImpl> items = menu.items;
    int count = items.size();

    return hiddenIndex < 0 ? count : (count - 1);
  }

  @Override
  public final MenuItemImpl getItem(int position) {
    MenuBuilder menu = host.menu;
    menu.refreshItems();
    ArrayList<MenuItemImpl> items = menu.items;
    // Positions at or past the hidden one skip over it: with hiddenIndex 2, position 2 maps to
    // item 3, while position 1 stays 1.
    int index = (hiddenIndex >= 0 && position >= hiddenIndex) ? (position + 1) : position;

    return items.get(index);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = host.inflater.inflate(
          R.layout.abc_list_menu_item_layout, parent, false);
    }

    MenuItemView menuItemView = (MenuItemView) convertView;
    menuItemView.initialize(getItem(position));
    return convertView;
  }

  @Override
  public final void notifyDataSetChanged() {
    updateHiddenIndex();
    // The index is recomputed before observers query the count and items again.
    super.notifyDataSetChanged();
  }
}
