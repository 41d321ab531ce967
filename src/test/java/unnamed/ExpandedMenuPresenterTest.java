/*
 * Drives ExpandedMenuPresenter in a Robolectric test. The menu attached to it holds an expanded
 * item, a hidden item, a submenu, an action item and a submenu whose only item is hidden. The test
 * sets a fresh MenuItemAdapter on the presenter and clicks rows through onItemClick. Item actions
 * and the MenuPresenterCallback append to one shared log, so the order of the log shows that an
 * action runs before the menu closes, and that a submenu reports open before its chosen item's
 * action runs. Submenus appear as an AlertDialog, which the test reads back through ShadowDialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExpandedMenuPresenterTest {

  @Test
  public void listsMenuAndOpensSubMenuInDialog() {
    Application app = RuntimeEnvironment.getApplication();
    StringBuilder log = new StringBuilder();
    MenuBuilder menu = new MenuBuilder(app);
    // Assigning the returned item to expandedItem keeps it out of the adapter's rows, as the count
    // of 3 below confirms.
    menu.expandedItem = menu.add("A");
    menu.add("B").visible = false;
    SubMenuBuilder sub = menu.addSubMenu("Sub");
    sub.add("S1");
    sub.add("S2").action = () -> log.append("S2;");
    menu.add("E").action = () -> log.append("E;");
    menu.addSubMenu("Empty").add("X").visible = false;
    ExpandedMenuPresenter presenter = new ExpandedMenuPresenter(app);
    presenter.setCallback(new MenuPresenterCallback() {
      @Override
      public void onCloseMenu(MenuBuilder closed, boolean allMenusAreClosing) {
        log.append(closed == menu ? "close;" : "?;");
      }

      @Override
      public boolean onOpenSubMenu(SubMenuBuilder opened) {
        log.append(opened == sub ? "open;" : "?;");
        return true;
      }
    });
    menu.addMenuPresenter(presenter, app);
    presenter.adapter = new MenuItemAdapter(presenter);

    // Rows Sub, E, Empty: A is expanded, B invisible.
    assertEquals(3, presenter.adapter.getCount());
    assertEquals("Sub", ((MenuItemView) presenter.adapter.getView(0, null, null)).getText().toString());
    // Position 1 is E, so its action logs before the callback's close, which gives E;close;.
    presenter.onItemClick(null, null, 1, 1);
    assertEquals("E;close;", log.toString());

    presenter.onItemClick(null, null, 0, 0);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    ListView list = dialog.getListView();
    assertEquals(2, list.getAdapter().getCount());
    // Row 1 of the dialog is S2, because S1 sits at row 0. The looper is idled so that any work
    // the click posts runs before the checks.
    list.performItemClick(null, 1, 1);
    ShadowLooper.idleMainLooper();
    assertFalse(dialog.isShowing());
    assertEquals("E;close;open;S2;close;", log.toString());

    // A submenu with no visible items opens nothing; the menu closes.
    presenter.onItemClick(null, null, 2, 2);
    // No new dialog was shown, so the latest dialog is still the first one.
    assertSame(dialog, ShadowDialog.getLatestDialog());
    assertEquals("E;close;open;S2;close;close;", log.toString());

    // Releasing the back key dismisses the submenu's dialog.
    presenter.onItemClick(null, null, 0, 0);
    AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(again.isShowing());
    again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertFalse(again.isShowing());
  }
}
