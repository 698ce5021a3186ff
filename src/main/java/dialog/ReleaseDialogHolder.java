package dialog;

/**
 * The car release screen declares a field of this type and never sets or reads it.
 */
public class ReleaseDialogHolder {
}
