package unnamed;

import com.google.gson.annotations.SerializedName;

/** A notice from the remote configuration, shown between its start and end time (ms). */
public class NoticeConfig {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("show_once")
    public boolean showOnce;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
}
