package ps.bitcoinminingsplayer.app;

public final class BuildConfig {
    public static final int VERSION_CODE = 16;
}
