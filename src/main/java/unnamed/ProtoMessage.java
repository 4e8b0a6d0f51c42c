/*
 * Protobuf-lite message with a long, a String and an int field. The base class a91 drives it
 * through n, which maps an operation code to one of several actions: making a new instance or
 * builder, building a ta1 from the default instance, returning the default instance or the shared
 * parser, or answering with a fixed byte or null. The static block creates the default instance
 * and registers it in a91.zzd when the class is first initialised.
 */
package unnamed;

/**
 * Protobuf-lite message; its fields are read reflectively by name.
 */
public final class ProtoMessage extends
        a91<ProtoMessage, ProtoMessage.Builder> implements
        ja1 {
  public static final ProtoMessage DEFAULT_INSTANCE;
  public static volatile pa1<ProtoMessage> parser;

  public long zze;

  public String zzd = "";

  public int zzc;

  public static final class Builder
          extends a91.b<ProtoMessage, Builder> implements
          ja1 {
    public Builder(j41 marker) {
      // Every builder starts from the shared default instance.
      super(DEFAULT_INSTANCE);
    }
  }

  static {
    DEFAULT_INSTANCE = new ProtoMessage();
    a91.zzd.put(ProtoMessage.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object n(int i, Object arg1, Object arg2) {
    // The code is one-based and is remapped through j41.a. Any value that matches no case falls
    // through to UnsupportedOperationException.
    switch (j41.a[i - 1]) {
      case 1: {
        return new ProtoMessage();
      }
      case 2: {
        return new Builder(null);
      }
      case 3: {
        Object[] objects = new Object[]{"", "", ""};
        return new ta1(DEFAULT_INSTANCE, "", objects);
      }
      case 4: {
        return DEFAULT_INSTANCE;
      }
      case 5: {
        // Double-checked locking on the volatile field: it is read once outside the lock and again
        // inside, so only one parser is created even when threads race.
        pa1<ProtoMessage> parser = ProtoMessage.parser;
        if (parser == null) {
          synchronized (ProtoMessage.class) {
            parser = ProtoMessage.parser;
            if (parser == null) {
              a91.a<ProtoMessage> parser_ = new a91.a<>(DEFAULT_INSTANCE);
              parser = parser_;
              ProtoMessage.parser = parser_;
            }
          }
        }
        return parser;
      }
      case 6: {
        return (byte) 1;
      }
      case 7: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }
}
