/*
 * A plain holder filled field by field; the points stay text, while the member count and rank are
 * integers.
 */
package unnamed;

/**
 * One row of the team leaderboard (LeaderboardAdapter2): a department with its members' points.
 */
public class DepartmentLeaderboardEntry {
    public String department;
    public int memberCount;
    public String totalPoints;
    public String averagePoints;
    public int rank;
}
