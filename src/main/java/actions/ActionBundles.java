package actions;

/**
 * Guards the making of action bundles for car and wear extras.
 */
public final class ActionBundles {
    public static final Object lock = new Object();
}
