/*
 * Value object for one winner record that holds the registration date, referral code and name as
 * strings; the no-argument constructor and the setters let it be filled field by field.
 */
package ps.bitcoinminingsplayer.app;

import java.util.Objects;

public class WinersH {
    private String REG_DATE;

    private String REF_CODE;

    private String Name;


    public WinersH(String REG_DATE, String REF_CODE, String Name) {
        this.REG_DATE = REG_DATE;
        this.REF_CODE = REF_CODE;
        this.Name = Name;
    }

    /**
     * Compares all three fields null-safely and requires the exact same class, so a subclass
     * instance never equals a WinersH; hashCode hashes the same three fields, so equal objects get
     * equal hash codes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WinersH winersH = (WinersH) o;
        return Objects.equals(REG_DATE, winersH.REG_DATE) && Objects.equals(REF_CODE, winersH.REF_CODE) && Objects.equals(Name, winersH.Name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(REG_DATE, REF_CODE, Name);
    }

    public WinersH() {
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getREF_CODE() {
        return REF_CODE;
    }

    public void setREF_CODE(String REF_CODE) {
        this.REF_CODE = REF_CODE;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
