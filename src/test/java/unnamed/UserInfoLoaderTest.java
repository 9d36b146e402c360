package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Issue 8, job 6: cached users by NIM id and by uid, refetched once an hour old. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoLoaderTest {
    @Test
    public void freshUsersComeFromTheCacheAndOldOnesAreRefetched() {
        UserInfo3 user = new UserInfo3();
        user.uid = "u7";
        user.nimId = "nim7";
        user.nickname = "seven";
        UserCache.getInstance().put(user.uid, user.nimId, JsonUtils.toJson(user));

        List<Map<String, UserInfo3>> calls = new ArrayList<>();
        UserInfoLoader.fetchByNimIds(Collections.singletonList("nim7"), calls::add);
        UserInfoLoader.fetchByUids(Collections.singletonList("u7"), calls::add);
        assertEquals(2, calls.size()); // once each: nothing to refetch
        assertEquals("seven", calls.get(0).get("nim7").nickname);
        assertEquals("seven", calls.get(1).get("u7").nickname);

        // an hour old: the cached copy is handed over, then the loader asks the server, whose request
        // can't be built here (AppManager.generateRandomKey's alphabet is a hidden string)
        UserCache.getInstance().getEntry("nim7").savedAt -= 3600000L;
        assertThrows(IllegalArgumentException.class,
                () -> UserInfoLoader.fetchByNimIds(Collections.singletonList("nim7"), calls::add));
        assertEquals("seven", calls.get(2).get("nim7").nickname);
    }
}
