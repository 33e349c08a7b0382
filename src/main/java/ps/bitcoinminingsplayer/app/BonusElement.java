package ps.bitcoinminingsplayer.app;

/**
 * One quest of quests.json: its text, the url of its picture and the link a tap opens.
 */
public class BonusElement {
    private String text;
    private String picture;
    private String link;

    /**
     * Values are kept as read from quests.json and never change after construction.
     */
    public BonusElement(String text, String picture, String link) {
        this.text = text;
        this.picture = picture;
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public String getPicture() {
        return picture;
    }

    public String getLink() {
        return link;
    }
}
