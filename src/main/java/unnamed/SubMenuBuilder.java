package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class SubMenuBuilder extends MenuBuilder {
  public View headerView;
  public CharSequence headerTitle;
  public Drawable headerIcon;
}
