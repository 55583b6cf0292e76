package travel.maps.streetview.gplace.models;

/**
 * One autocomplete suggestion: the description text only.
 */
public class Address {
    /**
     * Null until setName is called; holds only the suggestion's description.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
