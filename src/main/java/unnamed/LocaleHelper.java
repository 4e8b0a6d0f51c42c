/*
 * Manages the chosen UI language. setup stores the application context, and getLanguage reads the
 * chosen language code from a private preferences file. The Companion helpers write that code and
 * build a context whose configuration uses it. Callers persist a language and then wrap their base
 * context with it, so resources resolve in that language.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the UI language the app chose: persists it and wraps a context so that its resources use
 * it.
 */
public class LocaleHelper {
    static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    static final String PREFERENCES = "locale_helper";
    static Context application;

    /** Records the application, whose base context is not attached yet, for later look-ups. */
    public static void setup(Context app) {
        application = app;
    }

    /** The persisted language, or the default locale's when none was persisted. */
    public static String getLanguage(Context context) {
        // A null context falls back to the application recorded by setup, so setup must have run
        // before a null context is passed.
        Context source = context != null ? context : application;
        return source.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static final class Companion {
        public static void persistLanguage(Context context, String language) {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString(SELECTED_LANGUAGE, language).apply();
        }

        public static Context wrapContext(Context context, String language) {
            Locale locale = new Locale(language);
            // This also replaces the process-wide default locale, which getLanguage's fallback and
            // locale-sensitive formatting then see.
            Locale.setDefault(locale);
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            // A new context is returned and the passed one keeps its configuration, so the caller
            // must use the returned context.
            return context.createConfigurationContext(configuration);
        }
    }
}
