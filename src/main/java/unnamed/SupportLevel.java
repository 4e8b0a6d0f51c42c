/*
 * Maps a PayloadCodec to one of three support levels: NONE unless g is 2, JAVA_ONLY when only g is
 * 2, and ALL when h is also 2.
 */
package unnamed;

public enum SupportLevel {
    NONE,
    JAVA_ONLY,
    ALL;

    private SupportLevel() {
    }

    public static SupportLevel fromConfig(PayloadCodec config) {
        boolean nativeSupport = config.g == 2;
        boolean inproc = config.h == 2;
        return !nativeSupport ? NONE : (!inproc ? JAVA_ONLY : ALL);
    }
}
