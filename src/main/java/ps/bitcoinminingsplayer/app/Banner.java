package ps.bitcoinminingsplayer.app;

/**
 * One entry of banners.json, bannersBig.json or reward.json: url is an image to show or the name
 * of an ad network, urlw the link a tap opens, show whether it may be picked.
 */
public class Banner {
    private String urlw;
    private String url;
    /**
     * False keeps the banner from being picked; it is set only at construction.
     */
    private boolean show;

    public Banner(String urlw, String url, boolean show) {
        this.urlw = urlw;
        this.url = url;
        this.show = show;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlw() {
        return urlw;
    }

    public boolean isShow() {
        return show;
    }
}
