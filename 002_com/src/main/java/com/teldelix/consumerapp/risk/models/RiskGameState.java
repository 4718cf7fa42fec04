/*
 * Describes one node of the risk game as delivered by the server: identifiers, round and total
 * winnings, an outcome text, preCopy and postCopy texts, and three choices named high, medium and
 * low. Each choice carries a go_to number that RiskAssessmentPresenter uses as an index into the
 * full list of states to find the next node, so the states form a graph walked one choice at a
 * time. The RISK_LEVEL constants name those three choices for RiskAssessmentPresenter.goNext.
 */
package com.teldelix.consumerapp.risk.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RiskGameState {
    @SerializedName("risk_id")
    @Expose
    private Integer riskId;
    @SerializedName("game_index")
    @Expose
    private Integer gameIndex;
    @SerializedName("current_round_winnings")
    @Expose
    private Integer currentRoundWinnings;
    @SerializedName("total_winnings")
    @Expose
    private Integer totalWinnings;
    @SerializedName("game_outcome")
    @Expose
    private String gameOutcome;
    @SerializedName("high")
    @Expose
    private String high;
    /**
     * Index into the state list returned by RiskService.getRiskGame, not a risk_id; the next state
     * after choosing high is list.get(highGoTo).
     */
    @SerializedName("high_go_to")
    @Expose
    private Integer highGoTo;
    @SerializedName("medium")
    @Expose
    private String medium;
    @SerializedName("medium_go_to")
    @Expose
    private Integer mediumGoTo;
    @SerializedName("low")
    @Expose
    private String low;
    @SerializedName("low_go_to")
    @Expose
    private Integer lowGoTo;
    @SerializedName("postCopy")
    @Expose
    private String postCopy;
    @SerializedName("preCopy")
    @Expose
    private String preCopy;

    /**
     * goNext treats RISK_LEVEL_LOW as low_go_to, RISK_LEVEL_MEDIUM as medium_go_to and every other
     * value, including RISK_LEVEL_HIGH, as high_go_to.
     */
    public static final int RISK_LEVEL_LOW = 0;
    public static final int RISK_LEVEL_MEDIUM = 1;
    public static final int RISK_LEVEL_HIGH = 2;

    public Integer getHighGoTo() {
        return highGoTo;
    }

    public void setHighGoTo(Integer highGoTo) {
        this.highGoTo = highGoTo;
    }

    public Integer getGameIndex() {
        return gameIndex;
    }

    public void setGameIndex(Integer gameIndex) {
        this.gameIndex = gameIndex;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getGameOutcome() {
        return gameOutcome;
    }

    public void setGameOutcome(String gameOutcome) {
        this.gameOutcome = gameOutcome;
    }

    public Integer getMediumGoTo() {
        return mediumGoTo;
    }

    public void setMediumGoTo(Integer mediumGoTo) {
        this.mediumGoTo = mediumGoTo;
    }

    public Integer getCurrentRoundWinnings() {
        return currentRoundWinnings;
    }

    public void setCurrentRoundWinnings(Integer currentRoundWinnings) {
        this.currentRoundWinnings = currentRoundWinnings;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public Integer getLowGoTo() {
        return lowGoTo;
    }

    public void setLowGoTo(Integer lowGoTo) {
        this.lowGoTo = lowGoTo;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public Integer getTotalWinnings() {
        return totalWinnings;
    }

    public void setTotalWinnings(Integer totalWinnings) {
        this.totalWinnings = totalWinnings;
    }

    public Integer getRiskId() {
        return riskId;
    }

    public void setRiskId(Integer riskId) {
        this.riskId = riskId;
    }

    public String getPostCopy() {
        return postCopy;
    }

    public void setPostCopy(String postCopy) {
        this.postCopy = postCopy;
    }

    public String getPreCopy() {
        return preCopy;
    }

    public void setPreCopy(String preCopy) {
        this.preCopy = preCopy;
    }
}
