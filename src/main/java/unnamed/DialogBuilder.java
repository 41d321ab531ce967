package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class DialogBuilder {
  public Object params = new DialogParams();
  public DialogBuilder(Context context) {}
  public AlertDialog create() { return null; }
}
