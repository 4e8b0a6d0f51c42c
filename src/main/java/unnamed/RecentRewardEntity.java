/*
 * Immutable value for one recently viewed reward. The constructor sets the pk, the opening time as
 * a long, the name and the image URL, and nothing changes them afterwards.
 */
package unnamed;

/**
 * A row of recently_viewed_rewards: a reward the user opened and when.
 */
public final class RecentRewardEntity {
    public final int rewardPk;
    public final long createdAt;
    public final String name;
    public final String imageUrl;

    public RecentRewardEntity(int rewardPk, long createdAt, String name, String imageUrl) {
        this.rewardPk = rewardPk;
        this.createdAt = createdAt;
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
