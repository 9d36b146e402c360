package unnamed;

/** Another name for {@link BaseWorker}: a job that has not run yet. */
public abstract class RangersTask extends BaseWorker {
    public RangersTask(AppContext appContext) {
        super(appContext, 0L);
    }
}
