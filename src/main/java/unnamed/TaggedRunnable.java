package unnamed;

import android.graphics.Typeface;

public class TaggedRunnable implements Runnable {
  public TaggedRunnable(FontCallback callback, int tag, Typeface typeface) {}
  public void run() {}
}
