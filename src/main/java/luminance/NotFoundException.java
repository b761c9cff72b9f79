/*
 * A single shared exception, thrown whenever no code is found.
 */
package luminance;

/**
 * No code could be found in an image. One instance serves every throw, without a stack trace.
 */
public final class NotFoundException extends Exception {

    private static final NotFoundException INSTANCE = new NotFoundException();

    private NotFoundException() {
        // The two false flags turn off suppression and the stack trace, so the shared instance
        // records no trace of where it was created.
        super("not found", null, false, false);
    }

    public static NotFoundException getNotFoundInstance() {
        return INSTANCE;
    }
}
