package unnamed;

/** Answer to a page of friend requests. */
public class FriendRequestsResponse extends BaseResponse {
}
