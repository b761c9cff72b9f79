package state;

/**
 * One transition state of a fragment; AbstractFragment sets four of them when it is created.
 */
public final class StateHolder {
}
