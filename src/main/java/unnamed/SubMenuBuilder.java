/*
 * A child menu that shares its parent's context and carries its own header title, icon or view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A menu opened from an item of parent; closing it closes parent too.
 */
public class SubMenuBuilder extends MenuBuilder {
  public MenuBuilder parent;
  public View headerView;
  public CharSequence headerTitle;
  public Drawable headerIcon;

  public SubMenuBuilder(MenuBuilder parent) {
    super(parent.context);
    this.parent = parent;
  }

  @Override
  public void close(boolean allMenusAreClosing) {
    // This submenu's own presenters hear the close first, then the parent, so a chain of submenus
    // closes all the way up to the root.
    super.close(allMenusAreClosing);
    parent.close(allMenusAreClosing);
  }
}
