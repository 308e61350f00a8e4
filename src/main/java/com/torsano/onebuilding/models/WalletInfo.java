/*
 * Holds money as a double and points and a percentage as longs, in public fields that also have
 * accessors; User.saveUserBalance takes these three values and stores money and points as text.
 */
package com.torsano.onebuilding.models;

public class WalletInfo {
    public double userMoney;
    public long rankPoints;
    public long pointsPerecent;

    public double getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(double userMoney) {
        this.userMoney = userMoney;
    }

    public long getRankPoints() {
        return rankPoints;
    }

    public void setRankPoints(long rankPoints) {
        this.rankPoints = rankPoints;
    }

    public long getPointsPerecent() {
        return pointsPerecent;
    }

    public void setPointsPerecent(long pointsPerecent) {
        this.pointsPerecent = pointsPerecent;
    }
}
