/*
 * Bottom-sheet dialog for picking a gift and a count and sending them to one target user. show
 * checks the anchor, whether the sheet is already open and that the target is not the current
 * user. It then inflates the layout, wires the send, wallet and list callbacks, loads the gifts
 * and balance, and sizes the window. The gift list reports allowed counts, which fill the spinner
 * and set giftNum. sendGift passes the chosen gift and giftNum to AppManager; on success it plays
 * the gift through GiftShowView, refreshes the list and balance and notifies the listener. The
 * sending field marks the sheet as open and is cleared by dismiss or by the dialog's dismiss
 * listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.MyWalletActivity;
import com.we.yykx.xahaha.app.gift.view.GiftListView;
import com.we.yykx.xahaha.app.gift.view.GiftSpinner;

import java.util.HashMap;

public class GiftSendDialog {

    public final View anchorView;
    public final Context context;
    /**
     * True while the sheet is open; show refuses to open another sheet, and dismiss does nothing
     * while this is false.
     */
    public boolean sending = false;
    public View contentView = null;
    public GiftSpinner giftNumSpinner;
    public TextView coinView;
    public TextView diamondView;
    public GiftListView giftList;
    public BottomSheetDialog sheetDialog;
    public GiftSendListener listener;
    public TextView sendToView;

    public interface GiftSendListener {
        void onDismiss();

        void onSend(String targetName, String targetId, int num, GiftProduct product);
    }

    /**
     * Count to send: set to the first allowed count when the list reports counts, then to the
     * spinner pick, and reset to 0 when there are no counts.
     */
    public int giftNum = 0;
    public String targetName = "";
    public String targetId = "";
    public GiftShowView popup = null;
    /**
     * Scale passed to the animation view before each playback.
     */
    public float sheetRatio = 0.25F;
    public View topView = null;
    public View bottomView = null;
    /**
     * Static, so one 100 ms double-click window is shared by every instance of the dialog.
     */
    public static long lastClickTime = -1L;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Dismisses the animation view first, then the sheet; popup stays null until show has built
     * it.
     */
    public void release() {
        if (popup != null) {
            popup.dismiss();
        }
        dismiss();
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    /**
     * Needs show to have bound coinView and diamondView; with no logged-in user both fields show
     * fixed decoded text instead of numbers.
     */
    public final void updateBalance() {
        UserInfo4 userInfo = UserSession2.getUserInfo();
        coinView.setText(userInfo == null ? StringDecoder.decode("") : "" + userInfo.coin);
        diamondView.setText(userInfo == null ? StringDecoder.decode("") : "" + userInfo.diamond);
    }

    public final void refreshView() {
        refreshGiftList();
        updateBalance();
    }

    public GiftSendDialog setListener(GiftSendListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The listener's onDismiss runs before the double-click and target checks, so it fires even
     * when nothing is sent.
     */
    public final void sendGift() {
        if (listener != null) {
            listener.onDismiss();
        }
        if (isDoubleClick()) {
            ExtensionLogger.debug(StringDecoder.decode(""));
            return;
        }
        final GiftProduct gift = giftList.getChoosedGift();
        if (TextUtils.isEmpty(targetId) || gift == null) {
            ToastUtils.show(StringDecoder.decode(""));
            ExtensionLogger.debug(StringDecoder.decode(""));
            return;
        }
        // The send button is disabled during the request and re-enabled in both callbacks, which
        // blocks a second send while one is in flight.
        sendToView.setClickable(false);
        // Sends giftNum copies of the chosen gift to the single target id.
        AppManager.getInstance().sendGift(null, false, gift.giftId, new String[]{targetId}, giftNum, new ResultHandler<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                HashMap<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode(""), gift.giftId);
                EventTracker.getInstance().track(StringDecoder.decode(""), params);
                sendToView.setClickable(true);
                // 展示送礼物动画
                showTarget(gift.svga, gift.thumbnail);
                refreshView();
                if (listener != null) {
                    listener.onSend(targetName, targetId, giftNum, gift);
                }
            }

            @Override
            public void onError(int errCode, int subCode, String errMsg) {
                HashMap<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode(""), StringDecoder.decode("") + gift.giftId + StringDecoder.decode("") + UserSession2.getUid() + StringDecoder.decode("") + errMsg);
                EventTracker.getInstance().track(StringDecoder.decode(""), params);
                sendToView.setClickable(true);
                // Only sub-code 2100 leads to the wallet page; any other error shows errMsg as a
                // toast.
                if (subCode == 2100) {
                    // 打开钱包页面
                    ToastUtils.show(StringDecoder.decode(""));
                    MyWalletActivity.launch(anchorView.getContext(), StringDecoder.decode(""), 0);
                } else {
                    ToastUtils.show(errMsg);
                }
            }
        });
    }

    /**
     * show uses the view returned here as the parent of the gift animation view.
     */
    public final View findContentView() {
        // 优先使用 Activity 的内容布局，找不到时退回到根布局
        View rootView = anchorView.getRootView();
        View contentView = rootView.findViewById(android.R.id.content);
        return (contentView instanceof ViewGroup) ? contentView : rootView;
    }

    /**
     * True when at most 100 ms passed since the previous call, e.g. calls at 5000 and 5080 give
     * 80, so true. The timestamp is updated even on a rejected click, so rapid tapping stays
     * rejected; the initial -1 makes the first call false.
     */
    public boolean isDoubleClick() {
        boolean isDoubleClick = false;
        long currentTime = System.currentTimeMillis();
        long timeInterval = (currentTime - lastClickTime);
        if (timeInterval <= 100) {
            isDoubleClick = true;
        }
        lastClickTime = currentTime;
        return isDoubleClick;
    }

    public final void refreshGiftList() {
        giftList.refresh();
    }

    /**
     * Before show the label view is null, so only the fields change, and show later writes the
     * label from targetName.
     */
    public GiftSendDialog setTarget(String name, String id) {
        this.targetName = name;
        this.targetId = id;
        if (sendToView != null) {
            sendToView.setText(StringDecoder.decode("") + name);
        }
        return this;
    }

    public GiftSendDialog(View anchorView, Context context, String name, String id) {
        this.anchorView = anchorView;
        this.context = context;
        this.targetName = name;
        this.targetId = id;
    }

    /**
     * triggerEvent is only used as a value in the tracking event.
     */
    public void show(String triggerEvent) {
        if (anchorView == null) {
            ToastUtils.show(StringDecoder.decode(""));
            ExtensionLogger.debug(StringDecoder.decode(""));
            return;
        }
        if (sending) {
            ExtensionLogger.debug(StringDecoder.decode(""));
            return;
        }
        // A gift to the current user is refused with a toast.
        if (TextUtils.equals(UserSession2.getUid(), targetId)) {
            ToastUtils.show(StringDecoder.decode(""));
            ExtensionLogger.debug(StringDecoder.decode(""));
            return;
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), triggerEvent);
            EventTracker.getInstance().track(StringDecoder.decode(""), params);
        }

        // Marks the sheet as open; dismiss or the dialog's dismiss listener clears it.
        sending = true;
        contentView = LayoutInflater.from(context).inflate(R.layout.giftsendview_layout, null);
        // Tapping the sheet's background closes it.
        contentView.setOnClickListener(view -> {
            dismiss();
        });
        //增加礼物展示view
        popup = new GiftShowView((ViewGroup) findContentView(), 0);
        contentView.findViewById(R.id.tv_gift_send).setOnClickListener(view -> {
            sendGift();
        });
        ((TextView) contentView.findViewById(R.id.tv_recharge)).setText(StringDecoder.decode(""));
        contentView.findViewById(R.id.ll_purse).setOnClickListener(view -> {
            MyWalletActivity.launch(anchorView.getContext(), StringDecoder.decode(""), 0);
        });
        coinView = (TextView) contentView.findViewById(R.id.tv_coin_value);
        diamondView = (TextView) contentView.findViewById(R.id.tv_diamond_value);
        sendToView = (TextView) contentView.findViewById(R.id.tv_sendto);
        sendToView.setText(StringDecoder.decode("") + targetName);
        giftList = (GiftListView) contentView.findViewById(R.id.list);
        giftNumSpinner = (GiftSpinner) contentView.findViewById(R.id.gift_num_choose);
        // The list reports an array of allowed counts; the spinner shows them as text, and each
        // spinner index maps back into the same array.
        giftList.setListener(giftNums -> {
            if (giftNumSpinner == null) {
                giftNum = 0;
                ExtensionLogger.debug(StringDecoder.decode(""));
                return;
            }
            if (giftNums == null || giftNums.length <= 0) {
                giftNum = 0;
                giftNumSpinner.setItems(null);
                ExtensionLogger.debug(StringDecoder.decode(""));
                return;
            }
            // The first allowed count is the default until the user picks another one in the
            // spinner.
            giftNum = giftNums[0];
            ExtensionLogger.debug(StringDecoder.decode("") + giftNum);
            giftNumSpinner.setItems(buildGiftNumItems(giftNums));
            giftNumSpinner.setOnItemClickListener((parent, index) -> {
                giftNum = giftNums[index];
                ExtensionLogger.debug(StringDecoder.decode("") + giftNum);
            });
        });
        giftList.load();
        updateBalance();
        sheetDialog = new BottomSheetDialog(context, R.style.dialogNoBg);
        sheetDialog.setCancelable(true);
        sheetDialog.setCanceledOnTouchOutside(true);
        sheetDialog.setContentView(contentView);
        sheetDialog.show();
        // Back press and outside touch close the sheet without going through dismiss(), so this
        // listener also clears sending.
        sheetDialog.setOnDismissListener(dialog -> {
            sending = false;
        });

        int realHeight = ScreenUtils.getScreenHeight(context);
        int height = ScreenUtils.getBarHeight(context);

        // The window is resized only when both measurements are positive; otherwise the sheet
        // keeps its default size.
        if (realHeight > 0 && height > 0) {
            Window mWindow = sheetDialog.getWindow();
            mWindow.setBackgroundDrawable(new ColorDrawable(0));
            //设置高度
            mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            // Screen height minus bar height, e.g. 2340 and 80 give 2260, with the window anchored
            // at the bottom.
            layoutParams.height = ScreenUtils.getScreenHeight(context) - ScreenUtils.getBarHeight(context);
            mWindow.setAttributes(layoutParams);
        }
    }

    /**
     * A null array yields an empty array; {1, 10, 99} becomes {"1", "10", "99"}.
     */
    public final String[] buildGiftNumItems(int[] numArray) {
        String[] items = new String[numArray == null ? 0 : numArray.length];
        if (numArray != null) {
            for (int i = 0; i < numArray.length; i++) {
                items[i] = "" + numArray[i];
            }
        }
        return items;
    }

    /**
     * With no animation url, the thumbnail is shown using bottomView and topView; otherwise the
     * animation at url is played.
     */
    public final void showTarget(String url, String backgroundImg) {
        popup.setScale(sheetRatio);
        if (TextUtils.isEmpty(url)) {
            popup.showAt(backgroundImg, bottomView, topView);
        } else {
            popup.show(url);
        }
    }

    /**
     * Acts only while the sheet is open; calls after the first only log.
     */
    public void dismiss() {
        if (sending) {
            sending = false;
        } else {
            ExtensionLogger.debug(StringDecoder.decode(""));
            return;
        }
        if (sheetDialog != null)
            sheetDialog.dismiss();
    }
}
