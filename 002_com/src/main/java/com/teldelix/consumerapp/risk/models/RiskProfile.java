package com.teldelix.consumerapp.risk.models;

/**
 * One stored answer returned by POST riskProfiles/{id}/storeRiskProfile. The app reads none of
 * its fields.
 */
public class RiskProfile {
}
