package travel.maps.streetview.gplace.models;

/**
 * A nearby-search category: display name, the type sign sent to the maps app, and its icon.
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
