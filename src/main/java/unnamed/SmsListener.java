package unnamed;

public class SmsListener {
  public MainActivity holder;
  public void onResult() {}
}
