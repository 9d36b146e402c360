/*
 * Gson model holding three counts mapped from the "spy", "wuzi" and "animal" keys.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class PropCounts {
    @SerializedName("spy")
    public int spyCount;

    @SerializedName("wuzi")
    public int materialCount;

    @SerializedName("animal")
    public int animalCount;

}
