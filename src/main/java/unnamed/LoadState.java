/*
 * Six named states, from LOADING through OPENED to DESTROYED.
 */
package unnamed;

public enum LoadState {
    LOADING,
    LOADING_TIMEOUT,
    LOADED,
    OPENING,
    OPENED,
    DESTROYED
}
