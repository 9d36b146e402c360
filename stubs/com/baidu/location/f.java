// Stand-in for the Baidu location SDK's run-state class (com.baidu.location.f): the stand-in reports no location, so it is never running.
package com.baidu.location;

public class f {
    /** Whether the location service is running and may report fixes. */
    public static boolean f = false;
}
