package unnamed;

public class MenuItemImpl {
}
