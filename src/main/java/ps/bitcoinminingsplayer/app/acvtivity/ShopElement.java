/*
 * Holds one shop item: an image resource id, the display texts for name, hash and energy, and two
 * long amounts, cost and discount. ShopAdaptor treats a positive discount as the price to pay.
 * Discount has no setter, so it keeps the value it was constructed with.
 */
package ps.bitcoinminingsplayer.app.acvtivity;

import java.util.List;

public class ShopElement {
    /**
     * Not set by the constructor, so it stays null until setShopElements is called.
     */
    private List<ShopElement> shopElements;
    private int img;
    private String name;
    private String hash;
    private String energy;
    private long cost;
    private long discount;

    public ShopElement(int img, String name, String hash, String energy, long cost, long discount) {
        this.img = img;
        this.name = name;
        this.hash = hash;
        this.energy = energy;
        this.cost = cost;
        this.discount = discount;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public long getDiscount() {
        return discount;
    }

    public List<ShopElement> getShopElements() {
        return shopElements;
    }

    public void setShopElements(List<ShopElement> shopElements) {
        this.shopElements = shopElements;
    }
}
