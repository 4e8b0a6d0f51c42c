/*
 * Message-like class holding an int zzd, a long zze and a bit field zzc, read back through s, u
 * and t. Its single default instance zzf is registered in the shared map a91.zzd when the class
 * loads. Every request to create an instance, a builder, a schema, the default or the parser goes
 * through n, which picks its case from the j41.a table.
 */
package unnamed;

public final class z31 extends a91<z31, z31.a> implements ja1 {
    public static volatile pa1<z31> zzg;
    /**
     * The default instance is created before the static block below registers it, since static
     * initialisers run in text order.
     */
    public static final z31 zzf = new z31();
    public int zzc;
    public int zzd;
    public long zze;

    static {
        a91.zzd.put(z31.class, zzf);
    }

    @Override
    public final Object n(int method, Object arg0, Object arg1) {
        // The method number is 1-based and mapped through j41.a, so which case runs depends on
        // that table's contents.
        switch (j41.a[method - 1]) {
            case 1:
                return new z31();
            case 2:
                return new z31.a(null);
            case 3:
                {
                    Object[] fields = {"", "", ""};
                    z31 defaultInstance = z31.zzf;
                    return new ta1(defaultInstance, "", fields);
                }
            case 4:
                return z31.zzf;
            case 5:
                {
                    // Lazily creates the shared parser.
                    pa1 parser = z31.zzg;
                    if (parser == null) {
                        // The volatile zzg lets other threads see the parser once it is built. The
                        // check repeated inside the lock ensures only one parser is ever stored.
                        synchronized (z31.class) {
                            parser = z31.zzg;
                            if (parser == null) {
                                parser = new a91.a<>(z31.zzf);
                                z31.zzg = parser;
                            }
                        }
                    }
                    return parser;
                }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                // Any mapped value without a matching case throws UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }

    public final int s() {
        return zzd;
    }

    public final boolean t() {
        // Tests bit value 2 of zzc; for example, zzc of 3 gives true and zzc of 1 gives false.
        return (zzc & 2) != 0;
    }

    public final long u() {
        return zze;
    }

    public static final class a extends a91.b<z31, z31.a> implements ja1 {
        public a() {
            super(z31.zzf);
        }

        /**
         * The j41 argument is ignored; both constructors start the builder from the default
         * instance.
         */
        public a(j41 j) {
            super(z31.zzf);
        }
    }
}
