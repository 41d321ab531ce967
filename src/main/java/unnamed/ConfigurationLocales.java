/*
 * Static helpers that read a Configuration's LocaleList and replace it with the platform list held
 * inside a LocaleListHolder's impl.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class ConfigurationLocales {
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }

    public static void setLocales(Configuration configuration, LocaleListHolder newLocales) {
        configuration.setLocales(newLocales.impl.localeList);
    }
}
