package travel.maps.streetview.gplace.models;

/**
 * A nearby-search category: display name, place-type sign and icon.
 */
public class MapsType {
    private String name;
    private String sign;
    // drawable resource id, -1 when missing
    private int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Returns 0, not -1, if setIcon was never called, because int fields default to 0.
     */
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
