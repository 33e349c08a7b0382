/*
 * Holds one account record as Gson maps it from or to JSON. The upper-case JSON keys come from the
 * @SerializedName annotations. Every field carries @Expose, so a Gson built to skip unexposed
 * fields still includes them all. Values are set once in the constructor and read through getters,
 * and there are no setters.
 */
package ps.bitcoinminingsplayer.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Post {

    /**
     * The JSON key matches the field name exactly, as do the keys of all the other fields.
     */
    @Expose
    @SerializedName("ID")
    private String ID;
    @Expose
    @SerializedName("BONUS")
    private int BONUS;
    @Expose
    @SerializedName("REF_CODE")
    private int REF_CODE;
    /**
     * The only long field. Every other number is an int and can hold values up to 2147483647.
     */
    @Expose
    @SerializedName("VALUE")
    private long VALUE;
    @Expose
    @SerializedName("REFERALS")
    private int REFERALS;
    @Expose
    @SerializedName("NAME")
    private String NAME;
    @Expose
    @SerializedName("FIRSTLAUNCH")
    private int FIRSTLAUNCH;
    @Expose
    @SerializedName("BOOSTER1")
    private int BOOSTER1;
    @Expose
    @SerializedName("BOOSTER2")
    private int BOOSTER2;
    @Expose
    @SerializedName("BOOSTER3")
    private int BOOSTER3;
    @Expose
    @SerializedName("BOOSTER4")
    private int BOOSTER4;
    @Expose
    @SerializedName("BOOSTER5")
    private int BOOSTER5;
    @Expose
    @SerializedName("BOOSTER6")
    private int BOOSTER6;
    /**
     * Gson converts the four Date fields using whatever date format the Gson instance is
     * configured with.
     */
    @Expose
    @SerializedName("TIMER24")
    private Date TIMER24;
    @Expose
    @SerializedName("TIMER6")
    private Date TIMER6;
    @Expose
    @SerializedName("BOOST")
    private Date BOOST;
    @Expose
    @SerializedName("CURRENT_SERVER_DATE")
    private Date CURRENT_SERVER_DATE;




    /**
     * Parameters follow the field order, so callers must pass the three int booster values and the
     * four Dates in this order. For example, TIMER24 comes before TIMER6.
     */
    public Post(String ID, int BONUS, int REF_CODE, long VALUE, int REFERALS, String NAME,
                int FIRSTLAUNCH, int BOOSTER1, int BOOSTER2, int BOOSTER3, int BOOSTER4,
                int BOOSTER5, int BOOSTER6, Date TIMER24, Date TIMER6, Date BOOST, Date CURRENT_SERVER_DATE) {
        this.ID = ID;
        this.BONUS = BONUS;
        this.REF_CODE = REF_CODE;
        this.VALUE = VALUE;
        this.REFERALS = REFERALS;
        this.NAME = NAME;
        this.FIRSTLAUNCH = FIRSTLAUNCH;
        this.BOOSTER1 = BOOSTER1;
        this.BOOSTER2 = BOOSTER2;
        this.BOOSTER3 = BOOSTER3;
        this.BOOSTER4 = BOOSTER4;
        this.BOOSTER5 = BOOSTER5;
        this.BOOSTER6 = BOOSTER6;
        this.TIMER24 = TIMER24;
        this.TIMER6 = TIMER6;
        this.BOOST = BOOST;
        this.CURRENT_SERVER_DATE = CURRENT_SERVER_DATE;
    }

    /**
     * The getters return the stored Date objects themselves, so a caller that changes one changes
     * this record.
     */
    public Date getCURRENT_SERVER_DATE() {
        return CURRENT_SERVER_DATE;
    }

    public Date getBOOST() {
        return BOOST;
    }

    public String getID() {
        return ID;
    }

    public int getBONUS() {
        return BONUS;
    }

    public int getREF_CODE() {
        return REF_CODE;
    }

    public long getVALUE() {
        return VALUE;
    }

    public int getREFERALS() {
        return REFERALS;
    }

    public String getNAME() {
        return NAME;
    }

    public int getFIRSTLAUNCH() {
        return FIRSTLAUNCH;
    }

    public int getBOOSTER1() {
        return BOOSTER1;
    }

    public int getBOOSTER2() {
        return BOOSTER2;
    }

    public int getBOOSTER3() {
        return BOOSTER3;
    }

    public int getBOOSTER4() {
        return BOOSTER4;
    }

    public int getBOOSTER5() {
        return BOOSTER5;
    }

    public int getBOOSTER6() {
        return BOOSTER6;
    }

    public Date getTIMER24() {
        return TIMER24;
    }

    public Date getTIMER6() {
        return TIMER6;
    }
}
