package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Cached users by NIM id and by uid; old and unknown ones looked up, the answer cached. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoLoaderTest {
    @Rule
    public final ApiStub api = new ApiStub();

    @Test
    public void freshUsersComeFromTheCacheAndOthersFromTheLookupIntoTheCache() {
        UserInfo3 user = new UserInfo3();
        user.uid = "u7";
        user.nimId = "nim7";
        user.nickname = "seven";
        UserCache.getInstance().put(user.uid, user.nimId, JsonUtils.toJson(user));

        List<Map<String, UserInfo3>> calls = new ArrayList<>();
        UserInfoLoader.fetchByNimIds(Collections.singletonList("nim7"), calls::add);
        UserInfoLoader.fetchByUids(Collections.singletonList("u7"), calls::add);
        assertEquals(2, calls.size()); // once each: nothing to look up
        assertEquals("seven", calls.get(0).get("nim7").nickname);
        assertEquals("seven", calls.get(1).get("u7").nickname);
        assertTrue(api.asked().isEmpty());

        // an hour old, and one never seen: the cached copy is handed over, then both are looked up
        UserCache.getInstance().getEntry("nim7").savedAt -= 3600000L;
        api.answer(ApiPaths.ACCOUNT_LIST, "{'code':0,'data':[{'uid':'u7','nim_id':'nim7','nickname':'seven again'},"
                + "{'uid':'u8','nim_id':'nim8','nickname':'eight'}]}");
        UserInfoLoader.fetchByNimIds(Arrays.asList("nim7", "nim8"), calls::add);
        assertEquals("seven", calls.get(2).get("nim7").nickname);
        api.await(ApiPaths.ACCOUNT_LIST);
        assertEquals(4, calls.size());
        assertEquals("eight", calls.get(3).get("nim8").nickname);
        UserInfo3 cached = JsonUtils.fromJson(UserCache.getInstance().getEntryByUid("u7").json, UserInfo3.class);
        assertEquals("seven again", cached.nickname);
    }
}
