/*
 * Holds one booster row's image, name, hash, energy text, cost and owned count, fixed at
 * construction because there are no setters.
 */
package ps.bitcoinminingsplayer.app.acvtivity;

public class UserBoosterElement {
    private int img;
    private String name;
    private String hash;
    private String energy;
    private long cost;
    private int count;

    /**
     * Values are stored as given and nothing is checked, so null strings pass through to the
     * getters.
     */
    public UserBoosterElement(int img, String name, String hash, String energy, long cost, int count) {
        this.img = img;
        this.name = name;
        this.hash = hash;
        this.energy = energy;
        this.cost = cost;
        this.count = count;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getHash() {
        return hash;
    }

    public String getEnergy() {
        return energy;
    }

    public long getCost() {
        return cost;
    }

    public int getCount() {
        return count;
    }
}
