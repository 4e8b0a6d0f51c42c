package unnamed;

/**
 * Holds one shared Config, created eagerly; volatile so a replacement is seen across threads.
 */
public final class ConfigHolder {
    public static volatile Config defaultInstance = new Config(null);
}
