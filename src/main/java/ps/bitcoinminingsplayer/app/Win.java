package ps.bitcoinminingsplayer.app;

/**
 * One row of the records list: the place, the player's name, a picture and the result.
 */
public class Win {
    private String number;
    private String FIO;
    private int picture;
    private String winDate;

    /**
     * All values are set only here; the class has no setters.
     */
    public Win(String number, String FIO, int picture, String winDate) {
        this.number = number;
        this.FIO = FIO;
        this.picture = picture;
        this.winDate = winDate;
    }

    public String getNumber() {
        return number;
    }

    public String getFIO() {
        return FIO;
    }

    public int getPicture() {
        return picture;
    }

    public String getWinDate() {
        return winDate;
    }
}
