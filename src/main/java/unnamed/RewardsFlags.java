/*
 * Holds one rewards flag, which the constructor always sets to false.
 */
package unnamed;

public final class RewardsFlags {

    public final boolean enabled;

    public RewardsFlags(RewardsFlagsSource remoteConfig) {
        this.enabled = false;
    }

}
