/*
 * Forwards each a(s, bundle) call to d32.f with a fixed first argument and the same string and
 * Bundle.
 */
package unnamed;

import android.os.Bundle;

public class z42 implements v42 {
    public final d32 a;

    public z42(d32 a) {
        this.a = a;
    }

    @Override
    public void a(String s, Bundle bundle) {
        a.f("", s, bundle);
    }
}
