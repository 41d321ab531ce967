package unnamed;

import android.app.Activity;

public class MainActivity extends Activity {
  public ClientHolder client;
}
