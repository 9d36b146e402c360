package unnamed;

/** A notice from the remote configuration, shown between its start and end time (ms). */
public class NoticeConfig {
    @am0("id")
    public String id;
    @am0("title")
    public String title;
    @am0("content")
    public String content;
    @am0("show_once")
    public boolean showOnce;
    @am0("start_time")
    public String startTime;
    @am0("end_time")
    public String endTime;
}
