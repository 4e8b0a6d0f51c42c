/*
 * Value key that pairs a Context with an optional supplier of hermetic overrides. equals, hashCode
 * and toString all derive from those two fields, so instances with equal contexts and equal or
 * both-null suppliers compare equal and hash alike.
 */
package unnamed;

import android.content.Context;

import javax.annotation.Nullable;

public final class FlagsContext extends ContextKey {
    public final Context context;
    public final Supplier<OptionalValue<ImageRef>> hermeticOverrides;

    public FlagsContext(Context context, @Nullable Supplier<OptionalValue<ImageRef>> supplier) {
        this.context = context;
        this.hermeticOverrides = supplier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ContextKey) {
            ContextKey key = (ContextKey) obj;
            if (this.context.equals(((FlagsContext) key).context)) {
                Supplier<OptionalValue<ImageRef>> supplier = this.hermeticOverrides;
                // A null supplier matches only another null supplier; otherwise the supplier's own
                // equals decides.
                if (supplier == null) {
                    if (((FlagsContext) key).hermeticOverrides == null) {
                        return true;
                    }
                } else if (supplier.equals(((FlagsContext) key).hermeticOverrides)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        // The context hash is XORed with 1000003 and multiplied by 1000003, and then XORed with
        // the supplier hash. A null supplier adds 0, leaving the first term unchanged.
        int hashCode = (this.context.hashCode() ^ 1000003) * 1000003;
        Supplier<OptionalValue<ImageRef>> supplier = this.hermeticOverrides;
        if (supplier == null) {
            i = 0;
        } else {
            i = supplier.hashCode();
        }
        return hashCode ^ i;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.context);
        String valueOf2 = String.valueOf(this.hermeticOverrides);
        // The 46 equals the 21, 24 and 1 characters of the three fixed text pieces, so the builder
        // is sized exactly.
        StringBuilder sb = new StringBuilder(valueOf.length() + 46 + valueOf2.length());
        sb.append("FlagsContext{context=");
        sb.append(valueOf);
        sb.append(", hermeticFileOverrides=");
        sb.append(valueOf2);
        sb.append("}");
        return sb.toString();
    }
}
