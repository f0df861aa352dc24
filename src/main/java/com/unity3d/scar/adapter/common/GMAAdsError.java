/*
 * Builds AdsError values through static factories, one per error code. Placement-based factories
 * read both ids from an AdPlacementInfo or take them as strings. In those factories, and in the
 * signals one, the message is both the error's message and the last arg. Two factories format
 * their own message from the placement id, and the rest take it from the caller.
 */
package com.unity3d.scar.adapter.common;

import ads.AdPlacementInfo;

/**
 * Error factories. The placement-based ones pass args as placement id, game id, message, in that
 * order, and every error reports the domain from getDomain.
 */
public class GMAAdsError extends AdsError {
    /**
     * Leaves the message null, so only the args carry data; with no args given, args is an empty
     * array.
     */
    public GMAAdsError(AdsErrorCode scarErrorCode, Object... args) {
        super(scarErrorCode, null, args);
    }

    /**
     * A call with a code and one String, as in scarUnsupported, picks this constructor as the more
     * specific one, so the string becomes the message and args stays an empty array, which the
     * test confirms.
     */
    public GMAAdsError(AdsErrorCode scarErrorCode, String errorMessage,
                       Object... args) {
        super(scarErrorCode, errorMessage, args);
    }

    /**
     * Placement id "p1" gives "Cannot show ad that is not loaded for placement p1". placementInfo
     * must not be null.
     */
    public static GMAAdsError adNotLoadedError(AdPlacementInfo placementInfo) {
        String errorMessage = String.format("Cannot show ad that is not loaded for placement %s", placementInfo.getPlacementId());

        return new GMAAdsError(
                AdsErrorCode.AD_NOT_LOADED_ERROR,
                errorMessage,
                placementInfo.getPlacementId(),
                placementInfo.getGameId(),
                errorMessage);
    }

    /**
     * Only a code and a message; no args at all.
     */
    public static GMAAdsError scarUnsupported(String message) {
        return new GMAAdsError(
                AdsErrorCode.SCAR_UNSUPPORTED,
                message);
    }

    /**
     * The message is used as given, so a null message gives a null message and a null last arg; a
     * null placementInfo throws NullPointerException at the first getter call.
     */
    public static GMAAdsError internalLoadError(
            AdPlacementInfo placementInfo,
            String message) {
        return new GMAAdsError(
                AdsErrorCode.INTERNAL_LOAD_ERROR,
                message,
                placementInfo.getPlacementId(),
                placementInfo.getGameId(),
                message);
    }

    /**
     * Same arg layout as internalLoadError; only the code differs.
     */
    public static GMAAdsError internalShowError(
            AdPlacementInfo placementInfo,
            String message) {
        return new GMAAdsError(
                AdsErrorCode.INTERNAL_SHOW_ERROR,
                message,
                placementInfo.getPlacementId(),
                placementInfo.getGameId(),
                message);
    }

    /**
     * The message is the sole arg here, with no placement or game id.
     */
    public static GMAAdsError internalSignalsError(String message) {
        return new GMAAdsError(
                AdsErrorCode.INTERNAL_SIGNALS_ERROR,
                message,
                message);
    }

    /**
     * Takes the two ids as plain strings rather than an AdPlacementInfo, so ScarAdapterBase.show
     * can build it from its own parameters; null ids pass through unchecked.
     */
    public static GMAAdsError noAdError(String placementId, String gameId, String message) {
        return new GMAAdsError(
                AdsErrorCode.NO_AD_ERROR,
                message,
                placementId,
                gameId,
                message);
    }

    public static GMAAdsError queryNotFoundError(
            AdPlacementInfo placementInfo) {
        // Same shape as adNotLoadedError: placement id "p1" gives "Missing queryInfoMetadata for ad
        // p1".
        String errorMessage = String.format("Missing queryInfoMetadata for ad %s",
                placementInfo.getPlacementId());

        return new GMAAdsError(
                AdsErrorCode.QUERY_NOT_FOUND_ERROR,
                errorMessage,
                placementInfo.getPlacementId(),
                placementInfo.getGameId(),
                errorMessage);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }
}
