package ads;

/**
 * The size of a banner ad, handed unchanged to the loader.
 */
public class AdSizeInfo {
}
