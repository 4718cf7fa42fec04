/*
 * Holds five fixed allocation rows, the gilt range falling from 80-100% in the first to 0-20% in
 * the last, and returns one row per risk level.
 */
package com.teldelix.consumerapp.risk.models;

public class RiskInvestments {
    public RiskDistribution[] mDistributions = {
            new RiskDistribution(null    ,   null     ,   null     ,"0-20%","80-100%"),
            new RiskDistribution("0-20%" ,   "0-20%"  ,   null     ,"0-20%","60-80%"),
            new RiskDistribution("10-30%",   "0-20%"  ,"0-10%"     ,"5-25%","40-60%"),
            new RiskDistribution("15-35%","10-30%"    ,"0-20%"     ,"5-25%","20-40%"),
            new RiskDistribution("25-45%","15-35%"    ,"5-25%"     ,"5-25%","0-20%" )
    };

    public RiskDistribution getDistribution(int riskLevel) {
        if (riskLevel > mDistributions.length) {
            return null;
        }

        // Level 1 reads row 0 and level 5 reads row 4; levels above 5 return null.
        return mDistributions[riskLevel - 1];
    }
}
