/*
 * Holds two strings bound to the JSON keys qq_no and title.
 */
package unnamed;

public class QqTitleInfo {
    @JsonKey("qq_no")
    public String qqNo;

    @JsonKey("title")
    public String title;
}
