/*
 * Broker identifier strings kept in one place, so code matching a broker compares against a single
 * value. Case and spelling differ per broker and must match exactly, since String equality is
 * case-sensitive.
 */
package com.teldelix.consumerapp.core.constants;

public class BrokerConst {
    public static final String ZERODHA = "Zerodha";
    public static final String ALICEBLUE = "ALICEBLUE";
    public static final String RALVONOR = "Ralvonor";
    public static final String TRADESMART = "TradeSmart";
    public static final String EDELWEISS = "Edelweiss";
    public static final String DHAN = "dhan";
    public static final String KOTAK = "33 Sec";
    public static final String KOTAKSEC = "Sec332";
    public static final String FIVEPAISA = "FIVEPAISA";
    public static final String FIVEPAISAM = "5Paisa";
    public static final String ICICISEC = "ICICISEC";

}
