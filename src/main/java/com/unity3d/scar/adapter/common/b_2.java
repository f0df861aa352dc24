package com.unity3d.scar.adapter.common;

import ads.AdPlacementInfo;

/**
 * Error factories. The placement-based ones pass args as placement id, game id, message, in that
 * order, and every error reports the domain from getDomain.
 */
public class b_2 extends l_2 {
    public b_2(c_2 scarErrorCode, Object... args) {
        super(scarErrorCode, null, args);
    }

    public b_2(c_2 scarErrorCode, String errorMessage,
               Object... args) {
        super(scarErrorCode, errorMessage, args);
    }

    /**
     * Placement id "p1" gives "Cannot show ad that is not loaded for placement p1". placementInfo
     * must not be null.
     */
    public static b_2 a(AdPlacementInfo placementInfo) {
        String errorMessage = String.format("Cannot show ad that is not loaded for placement %s", placementInfo.getPlacementId());

        return new b_2(
                c_2.AD_NOT_LOADED_ERROR,
                errorMessage,
                placementInfo.getPlacementId(),
                placementInfo.getGameId(),
                errorMessage);
    }

    /**
     * Only a code and a message; no args at all.
     */
    public static b_2 b(String message) {
        return new b_2(
                c_2.SCAR_UNSUPPORTED,
                message);
    }

    public static b_2 c(
            AdPlacementInfo placementInfo,
            String message) {
        return new b_2(
                c_2.INTERNAL_LOAD_ERROR,
                message,
                placementInfo.getPlacementId(),
                placementInfo.getGameId(),
                message);
    }

    public static b_2 d(
            AdPlacementInfo placementInfo,
            String message) {
        return new b_2(
                c_2.INTERNAL_SHOW_ERROR,
                message,
                placementInfo.getPlacementId(),
                placementInfo.getGameId(),
                message);
    }

    /**
     * The message is the sole arg here, with no placement or game id.
     */
    public static b_2 e(String message) {
        return new b_2(
                c_2.INTERNAL_SIGNALS_ERROR,
                message,
                message);
    }

    public static b_2 f(String placementId, String gameId, String message) {
        return new b_2(
                c_2.NO_AD_ERROR,
                message,
                placementId,
                gameId,
                message);
    }

    public static b_2 g(
            AdPlacementInfo placementInfo) {
        // Same shape as a: placement id "p1" gives "Missing queryInfoMetadata for ad p1".
        String errorMessage = String.format("Missing queryInfoMetadata for ad %s",
                placementInfo.getPlacementId());

        return new b_2(
                c_2.QUERY_NOT_FOUND_ERROR,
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
