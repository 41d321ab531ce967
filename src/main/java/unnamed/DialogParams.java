/*
 * Mutable holder that callers fill and that each create() call reads.
 */
package unnamed;

import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

/**
 * The parts of a dialog that DialogBuilder.create() puts together.
 */
public class DialogParams {
  public ContextWrapper context;
  public ListAdapter adapter;
  /**
   * Called with the clicked row's position in adapter as which.
   */
  public DialogInterface.OnClickListener onClickListener;
  public View customTitleView;
  public CharSequence title;
  public Drawable icon;
  public DialogInterface.OnKeyListener onKeyListener;
}
