/*
 * Shows one item as a text row; initialize must be called to bind it, and calling it again just
 * replaces the text.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A row of the menu list, showing its item's title.
 */
public class MenuItemView extends TextView {
  public MenuItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final void initialize(MenuItemImpl item) {
    setText(item.title);
  }
}
