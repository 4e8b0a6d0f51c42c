/*
 * Loads a drawable from a target context. It first tries de_2.b, wrapping the context in oe when a
 * theme is given, and falls back to rc.H on the target's own resources when that path is off or
 * fails.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class z70 {
   /**
    * Shared by all calls; the first NoClassDefFoundError turns the de_2.b path off for the rest of
    * the process.
    */
   public static volatile boolean a = true;

   public static Drawable a(Context context, Context targetContext, int id, Resources.Theme theme) {
      try {
         if (a) {
            return de_2.b(theme != null ? new oe(targetContext, theme) : targetContext, id);
         }
      } catch (NoClassDefFoundError e) {
         a = false;
      } catch (IllegalStateException e) {
         // An IllegalStateException is rethrown when the caller and target share a package; for
         // another package the drawable is loaded through al.e instead.
         if (context.getPackageName().equals(targetContext.getPackageName())) {
            throw e;
         }
         return al.e(targetContext, id);
      } catch (Resources.NotFoundException e) {
      }

      // Falls back to loading through the target context's own resources.
      Resources.Theme resolvedTheme = theme == null ? targetContext.getTheme() : theme;
      // Reached when the flag is off, after NoClassDefFoundError, or after a swallowed
      // Resources.NotFoundException; a null theme is replaced by the target context's own theme.
      return rc.H(targetContext.getResources(), id, resolvedTheme);
   }
}
