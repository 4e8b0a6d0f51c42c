/*
 * Mutable value whose public fields are set by the constructor. Every value except the two flags
 * is a String, including rewardId and pointsRequired, so a caller that needs numbers must parse
 * them. The constructor order is id, image, title, subtitle, points, redeemable, featured.
 */
package unnamed;

/**
 * One reward row of the older rewards lists (EligibleRewardzActivity, NearByRewards), as parsed
 * from rewards/api/rewards/: its pk, thumbnail path, name, description, points, and whether it is
 * redeemable and featured.
 */
public class RewardItem2 {
    public String rewardId;
    public String imagePath;
    public String title;
    public String subtitle;
    public String pointsRequired;
    public boolean redeemable;
    public boolean featured;

    public RewardItem2(String rewardId, String imagePath, String title, String subtitle, String pointsRequired,
                       boolean redeemable, boolean featured) {
        this.rewardId = rewardId;
        this.imagePath = imagePath;
        this.title = title;
        this.subtitle = subtitle;
        this.pointsRequired = pointsRequired;
        this.redeemable = redeemable;
        this.featured = featured;
    }
}
