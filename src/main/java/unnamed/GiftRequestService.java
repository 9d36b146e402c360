/*
 * Answers whether a longitude/latitude pair lies within one fixed closed polygon. The constructor
 * turns the two vertex arrays into one edge per consecutive pair, with coordinates multiplied by
 * 100000. isInside scales the query point the same way and then sums signed edge crossings.
 * getInstance hands out one shared instance that it builds on first use. Edge and Point2 are inner
 * classes, so they need an enclosing RegionBoundary, and Edge uses that object's sign tolerance.
 */
package unnamed;

import com.we.yykx.xahaha.app.models.rest.GiftSendResponse;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Requests go out through postEncryptedRequest, inherited from AppManager, and every reply arrives
 * in an anonymous ApiRequest.ResponseHandler that runs after the calling method has returned.
 */
public class GiftRequestService
        extends AppManager {
  /**
   * The count is the only parameter sent to GIFT_COUNT, and the whole GiftListResponse, not just
   * its data, reaches the handler.
   */
  public void fetchGiftCount(TokenRefreshListener listener,
                             boolean foreground,
                             int count,
                             ResultHandler<GiftListResponse> handler) {
    // The listener hears about the request only when it is non-null and foreground is true; with
    // foreground false it is not notified, but its isActive result still decides whether the
    // handler is called.
    if ((listener != null) &&
        (foreground)) {
      listener.onTokenRefreshed(StringResolver.resolve(""));
    }

    HashMap<String, Object> params = new HashMap<>();
    params.put(StringResolver.resolve(""), count);

    postEncryptedRequest(ApiPaths.GIFT_COUNT, params, new ApiRequest.ResponseHandler<GiftListResponse>() {
          @Override
          public void onFailure(Exception exception) {
            if ((listener != null) &&
                (foreground)) {
              listener.onRefreshFailed();
            }

            // A non-null listener whose isActive returns true suppresses the handler entirely, so
            // neither a success nor an error is dispatched.
            if ((listener != null) &&
                (listener.isActive())) {
              return;
            }

            if (handler != null) {
              // A transport failure reports -1 as both the error code and the reason code,
              // together with the exception's localized message.
              handler.dispatchError(-1, -1, exception.getLocalizedMessage());
            }
          }

          @Override
          public void onResponse(boolean success, GiftListResponse response) {
            if ((listener != null) &&
                (foreground)) {
              listener.onRefreshFailed();
            }

            if ((listener != null) &&
                (listener.isActive())) {
              return;
            }

            if (handler != null) {
              // Both flags must hold, the transport's success and BaseResponse.success on the
              // body; any other case reads the error code, reason code and message through the
              // BaseResponse helpers.
              if ((success) &&
                  (BaseResponse.success(response))) {
                handler.dispatchSuccess(response);
              } else {
                handler.dispatchError(BaseResponse.errorCode(response),
                    BaseResponse.reasonCode(response),
                    BaseResponse.errorMessage(response));
              }
            }
          }
        }
    );
  }

  public void sendGift(TokenRefreshListener listener,
                       boolean foreground,
                       String giftId,
                       String[] userIds,
                       int quantity,
                       ResultHandler<BaseResponse> handler) {
    // When teen mode is enabled, no request is made and the listener is not touched; the handler
    // gets error (1, -1000, message) synchronously, before sendGift returns.
    if (!UserSession2.isTeenModeEnabled()) {
      if ((listener != null) &&
          (foreground)) {
        listener.onTokenRefreshed(StringResolver.resolve(""));
      }

      HashMap<String, Object> params = new HashMap<>();
      // A fresh random UUID goes into every send, so two sends of the same gift to the same users
      // with the same quantity still carry different parameters.
      params.put(StringResolver.resolve(""), UUID.randomUUID().toString());
      params.put(StringResolver.resolve(""), giftId);
      params.put(StringResolver.resolve(""), userIds);
      params.put(StringResolver.resolve(""), quantity);

      postEncryptedRequest(ApiPaths.GIFT_SEND, params, new ApiRequest.ResponseHandler<GiftSendResponse>() {
            @Override
            public void onFailure(Exception exception) {
              if ((listener != null) &&
                  (foreground)) {
                listener.onRefreshFailed();
              }

              if ((listener != null) &&
                  (listener.isActive())) {
                return;
              }

              if (handler != null) {
                handler.dispatchError(-1, -1, exception.getLocalizedMessage());
              }
            }

            @Override
            public void onResponse(boolean success, GiftSendResponse response) {
              if ((listener != null) &&
                  (foreground)) {
                listener.onRefreshFailed();
              }

              if ((listener != null) &&
                  (listener.isActive())) {
                return;
              }

              if (handler != null) {
                if ((success) &&
                    (BaseResponse.success(response))) {
                  // The timestamp preference and the coin, diamond and exp values from
                  // response.data are stored before dispatchSuccess, so the handler already sees
                  // the updated session values.
                  Preferences.put(StringResolver.resolve(""),
                      NetworkTime.formatNow(AppConstants.DATE_FORMAT));

                  UserSession2.saveCoinDiamondExp(response.data.coin,
                      response.data.diamond,
                      response.data.exp);

                  handler.dispatchSuccess(response);
                } else {
                  handler.dispatchError(BaseResponse.errorCode(response),
                      BaseResponse.reasonCode(response),
                      BaseResponse.errorMessage(response));
                }
              }
            }
          }
      );
    } else {
      ExtensionLogger.log(StringResolver.resolve(""));

      if (handler != null) {
        handler.dispatchError(1, -1000, StringResolver.resolve(""));
      }
    }
  }

  /**
   * The response is read as an ItemListResponse, and on success only its data list is passed to
   * the handler.
   */
  public void getReceivedGifts(TokenRefreshListener listener, boolean foreground,
                            String userId, ResultHandler<List<GiftRecord>> handler) {
    if ((listener != null) &&
        (foreground)) {
      listener.onTokenRefreshed(StringResolver.resolve(""));
    }

    HashMap<String, Object> params = new HashMap<>();
    params.put(StringResolver.resolve(""), userId);

    postEncryptedRequest(ApiPaths.GIFT_LIST, params, new ApiRequest.ResponseHandler<ItemListResponse>() {
          @Override
          public void onFailure(Exception exception) {
            if ((listener != null) &&
                (foreground)) {
              listener.onRefreshFailed();
            }

            if ((listener != null) &&
                (listener.isActive())) {
              return;
            }

            if (handler != null) {
              handler.dispatchError(-1, -1, exception.getLocalizedMessage());
            }
          }

          @Override
          public void onResponse(boolean success, ItemListResponse response) {
            if ((listener != null) &&
                (foreground)) {
              listener.onRefreshFailed();
            }

            if ((listener != null) &&
                (listener.isActive())) {
              return;
            }

            if (handler != null) {
              if ((success) &&
                  (BaseResponse.success(response))) {
                handler.dispatchSuccess(response.data);
              } else {
                handler.dispatchError(BaseResponse.errorCode(response),
                    BaseResponse.reasonCode(response),
                    BaseResponse.errorMessage(response));
              }
            }
          }
        }
    );
  }

  // GiftTestActivity's names for the calls above.
  public void request(TokenRefreshListener listener, boolean foreground, String giftId, String[] userIds,
                      int quantity, ResultHandler<BaseResponse> handler) {
    sendGift(listener, foreground, giftId, userIds, quantity, handler);
  }

  public void request(TokenRefreshListener listener, boolean foreground, int count,
                      ResultHandler<GiftListResponse> handler) {
    fetchGiftCount(listener, foreground, count, handler);
  }

  /**
   * The three overloads differ only in their parameter lists: a String id plus a String array and
   * an int sends a gift, a lone int fetches the count, and a lone String lists received gifts.
   */
  public void request(TokenRefreshListener listener, boolean foreground, String userId,
                      ResultHandler<List<GiftRecord>> handler) {
    getReceivedGifts(listener, foreground, userId, handler);
  }
}
