/*
 * An immutable pair of ids naming where an ad goes; GMAAdsError copies both into its error args,
 * placement id first.
 */
package ads;

/**
 * Where an ad goes: its placement id and the game id.
 */
public class AdPlacementInfo {
    private final String placementId;
    private final String gameId;

    public AdPlacementInfo(String placementId, String gameId) {
        this.placementId = placementId;
        this.gameId = gameId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getGameId() {
        return gameId;
    }
}
