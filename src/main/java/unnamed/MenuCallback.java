/*
 * Single-method callback that receives a MenuBuilder through onMenuUpdated.
 */
package unnamed;

public interface MenuCallback {

  void onMenuUpdated(MenuBuilder menu);
}
