/*
 * Presents a menu as a list whose rows come from a MenuItemAdapter built over this presenter; item
 * clicks go back to the menu's performItemAction with this presenter as the source. Submenus open
 * in a dialog: showSubMenu pairs a MenuDialogHelper with a fresh nested presenter whose callback
 * is that helper, then builds a DialogBuilder around the nested presenter's adapter. The callback
 * set through setCallback hears close and open-submenu events, and each notice is skipped while it
 * is null.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class ExpandedMenuPresenter implements MenuPresenter, AdapterView.OnItemClickListener {

    public MenuBuilder menu;

    public ExpandedMenuView menuView;

    public MenuPresenterCallback callback;

    public MenuItemAdapter adapter;

    public Context context;

    public LayoutInflater inflater;

    public ExpandedMenuPresenter(ContextWrapper wrapper) {
        this.context = wrapper;
        this.inflater = LayoutInflater.from(wrapper);
    }

    @Override
    public final void setCallback(MenuPresenterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        MenuPresenterCallback callback = this.callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public final void updateMenuView() {
        MenuItemAdapter menuAdapter = this.adapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    /**
     * The context is replaced only when one is already held, and the inflater is built only if
     * missing. The adapter, if any, is refreshed so its rows follow the new menu.
     */
    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }
        this.menu = menu;
        MenuItemAdapter menuAdapter = this.adapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onSubMenuSelected(MenuItemImpl item) {
        return false;
    }

    @Override
    public final boolean showSubMenu(SubMenuBuilder subMenu) {
        // Returns false without building a dialog when the submenu has no visible items.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        final MenuDialogHelper popup = new MenuDialogHelper();
        popup.menu = subMenu;
        final Context context = subMenu.context;
        final DialogBuilder builder = new DialogBuilder(context);
        // The nested presenter uses the builder's context, and its callback is the popup, so close
        // events from the submenu reach the dialog helper.
        final ExpandedMenuPresenter presenter = new ExpandedMenuPresenter(builder.params.context);
        popup.presenter = presenter;
        presenter.callback = popup;
        subMenu.addMenuPresenter(presenter, context);
        // The adapter is created after addMenuPresenter, and only if that call left none.
        if (presenter.adapter == null) {
            presenter.adapter = new MenuItemAdapter(presenter);
        }
        builder.params.adapter = presenter.adapter;
        builder.params.onClickListener = popup;
        final View headerView = subMenu.headerView;
        // A custom header view replaces the title and icon entirely; otherwise both come from the
        // submenu header.
        if (headerView != null) {
            builder.params.customTitleView = headerView;
        } else {
            builder.params.title = subMenu.headerTitle;
            builder.params.icon = subMenu.headerIcon;
        }
        builder.params.onKeyListener = popup;
        popup.dialog = builder.create();
        popup.dialog.setOnDismissListener(popup);
        // The window attributes are changed after create() and before show(), so they are in place
        // when the dialog window first appears.
        final WindowManager.LayoutParams attributes = popup.dialog.getWindow().getAttributes();
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        attributes.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        popup.dialog.show();
        // The outer callback is told of the submenu only after its dialog is showing.
        final MenuPresenterCallback callback = this.callback;
        if (callback != null) {
            callback.onOpenSubMenu(subMenu);
        }
        return true;
    }

    @Override
    public final boolean onSubMenuClosed(MenuItemImpl item) {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the adapter, and the item is performed on the presenter's
        // menu with flags 0.
        menu.performItemAction(adapter.getItem(position), this, 0);
    }
}
