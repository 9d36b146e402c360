package unnamed;

import java.util.ArrayList;

/** A folder of media items: id ("-1" all media, "-2" all videos, else the bucket id), name, cover path, count, cover item, items. */
public class t61 {
    public String a;
    public String b;
    public String c;
    public int d;
    public s61 e;
    public ArrayList<s61> f;

    /** Whether this is the folder of all media. */
    public boolean c() {
        return "-1".equals(a);
    }
}
