package unnamed;

import android.view.MenuInflater;
import android.view.View;

/**
 * An ActionModeWrapper is the presentation of an action mode.
 */
public abstract class ActionModeWrapper {

  /**
   * Arbitrary object for callers; nothing in this class reads it.
   */
  public Object tag;

  /**
   * Plain flag with no behaviour here; subclasses or callers decide its meaning.
   */
  public boolean visible;

  /**
   * Set the title of the mode.
   *
   * @param title Title string to set
   */
  public abstract void setTitle(CharSequence title);

  /**
   * Set the subtitle of the mode.
   *
   * @param subtitle Subtitle string to set
   */
  public abstract void setSubtitle(CharSequence subtitle);

  /**
   * Return the title of the mode.
   *
   * @return Title of the mode
   */
  public abstract CharSequence getTitle();

  /**
   * Return the subtitle of the mode.
   *
   * @return Subtitle of the mode
   */
  public abstract CharSequence getSubtitle();

  /**
   * Set the title of the mode with a string resource identifier.
   *
   * @param resId Resource identifier of the title string to set
   */
  public abstract void setTitleRes(int resId);

  /**
   * Set the subtitle of the mode with a string resource identifier.
   *
   * @param resId Resource identifier of the subtitle string to set
   */
  public abstract void setSubtitleRes(int resId);

  /**
   * Set the custom view for this mode.
   *
   * @param view View to set
   */
  public abstract void setCustomView(View view);

  /**
   * Invalidate the mode's content.
   */
  public abstract void invalidate();

  /**
   * Finish and close this ActionModeWrapper.
   */
  public abstract void finish();

  /**
   * Returns the menu of this ActionModeWrapper.
   *
   * @return the current menu
   */
  public abstract MenuBuilder getMenu();

  /**
   * Get a MenuInflater that can be used to inflate menu items into the menu returned by
   * {@link #getMenu()}.
   *
   * @return a {@link MenuInflater}
   */
  public abstract MenuInflater getMenuInflater();

  /**
   * Return the custom view previously set using {@link #setCustomView(View)}.
   *
   * @return The previously set custom view
   * @see #setCustomView(View)
   */
  public abstract View getCustomView();

  /**
   * Retrieve the value of the title optional hint for this ActionModeWrapper.
   *
   * @return true if the title is optional, false otherwise
   */
  public abstract boolean isTitleOptional();

  /**
   * Set whether or not the title is optional for this ActionModeWrapper.
   *
   * @param titled the title optional hint
   */
  public abstract void setTitleOptional(boolean titled);
}
