package unnamed;

public abstract class BaseLoadingModel {

    /**
     * Flag to indicate if it is waiting for data
     */
    public boolean isLoading;

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

}
