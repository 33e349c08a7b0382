package ps.bitcoinminingsplayer.app;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface MyDialogListener {
    /*
    Returns the dialog result.
     */
    public int getResult();
}
