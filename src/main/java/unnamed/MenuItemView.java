package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MenuItemView extends TextView {
  public MenuItemView(Context context, AttributeSet attrs) { super(context, attrs); }
  public void initialize(MenuItemImpl item) {}
}
