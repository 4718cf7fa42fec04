package in.torvenor.sdk.kyc;

/**
 * Where a session runs: TorvenorSession.init maps SANDBOX and PRODUCTION to their base URLs.
 */
public enum TorvenorEnvironment {
    SANDBOX,
    PRODUCTION
}
