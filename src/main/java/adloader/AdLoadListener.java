package adloader;

/**
 * Told how an ad load went; handed to the loader with each request.
 */
public interface AdLoadListener {
}
