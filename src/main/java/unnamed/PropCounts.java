package unnamed;

public class PropCounts {
    @am0("spy")
    public int spyCount;

    @am0("wuzi")
    public int materialCount;

    @am0("animal")
    public int animalCount;

}
