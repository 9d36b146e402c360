package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A province of the region list (assets JSON: name, city[] of {name}). */
public class Province {
    public String name;
    public List<City> city = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<City> getCityList() {
        return city;
    }

    public static class City {
        public String name;

        public String getName() {
            return name;
        }
    }
}
