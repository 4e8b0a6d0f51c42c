/*
 * A plain value object filled once by its constructor, with nothing derived or checked. points is
 * kept as the text received. teams is the caller's list held by reference, so later changes to
 * that list show here.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One row of the individual leaderboard, as LeaderboardFragment parses it from ranked_users.
 */
public class LeaderboardUser {
    public String points;
    public int pkUser;
    public String firstName;
    public String lastName;
    public String imagePath;
    public int rank;
    public boolean isProfilePublic;
    public ArrayList<String> teams;

    public LeaderboardUser(String points, int pkUser, String firstName, String lastName, String imagePath, int rank,
                           boolean isProfilePublic, ArrayList<String> teams) {
        this.points = points;
        this.pkUser = pkUser;
        this.firstName = firstName;
        this.lastName = lastName;
        this.imagePath = imagePath;
        this.rank = rank;
        this.isProfilePublic = isProfilePublic;
        this.teams = teams;
    }
}
