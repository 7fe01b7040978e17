package app.core.common.data;

/**
 * Source types of report items that are not tied to a content list.
 */
public final class SourceTypes {

    /** A report about the runtime-permission request on the splash screen. */
    public static final String PERMISSION = "permission";
}
