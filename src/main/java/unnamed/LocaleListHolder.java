/*
 * Keeps the platform LocaleList inside an Impl, which holders reach as impl.localeList; both
 * references are final.
 */
package unnamed;

import android.os.LocaleList;

/**
 * Wraps a platform LocaleList.
 */
public final class LocaleListHolder {

  public final Impl impl;

  public LocaleListHolder(LocaleList localeList) {
    impl = new Impl(localeList);
  }

  public static final class Impl {

    public final LocaleList localeList;

    public Impl(LocaleList localeList) {
      this.localeList = localeList;
    }
  }
}
