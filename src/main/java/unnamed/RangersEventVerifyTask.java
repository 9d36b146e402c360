/*
 * A task that reports the given event name through EventReporter2, with an interval and a single
 * retry interval of 1000 and no enable condition.
 */
package unnamed;

public class RangersEventVerifyTask extends RangersTask {
    public final String eventName;

    public RangersEventVerifyTask(AppContext context, String s) {
        super(context);
        this.eventName = s;
    }

    @Override
    public String getTaskName() {
        return "RangersEventVerify";
    }

    @Override
    public long getInterval() {
        return 1000L;
    }

    @Override
    public long[] getRetryIntervals() {
        return new long[]{1000};
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean execute() {
        // The result is true after reporting, since nothing from the report is checked.
        EventReporter2.report(null, eventName);
        return true;
    }
}
