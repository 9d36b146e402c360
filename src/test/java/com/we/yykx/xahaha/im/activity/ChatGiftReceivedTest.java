package com.we.yykx.xahaha.im.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.opensource.svgaplayer.SVGADrawable;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.ChatManager;
import unnamed.CustomAttachments;
import unnamed.FileNameUtils;
import unnamed.GiftShowView;
import unnamed.UserCache;

/** A gift message for this user plays its effect on GiftShowView in the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftReceivedTest {
    private static final String ROSE = "http://gifts.invalid/rose.svga";

    @Test
    public void aGiftForMePlaysItsEffect() throws Exception {
        ActivityController<ChatActivity> screen = openChat();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        receiveGift(ROSE);
        assertTrue(awaitEffect(screen.get()));
        List<Thread> queue = new ArrayList<>(Thread.getAllStackTraces().keySet());
        queue.removeIf(t -> before.contains(t) || !t.getClass().getName().startsWith(GiftShowView.class.getName()));
        assertEquals(1, queue.size());
        leave(screen);
        queue.get(0).join(2000); // the effect queue's thread ends with the chat
        assertFalse(queue.get(0).isAlive());
    }

    // A gift with a picture and no effect file: the picture flies across the chat, then goes.
    @Test
    public void aGiftWithOnlyAPictureFliesAndIsRemovedAfter() throws Exception {
        ActivityController<ChatActivity> screen = openChat();
        File picture = new File(screen.get().getCacheDir(), "rose.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        receiveGift("", picture.getPath()); // its flight is posted: it starts after this
        ViewGroup frame = screen.get().findViewById(R.id.normal_anim_frame);
        List<View> flown = new ArrayList<>();
        frame.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                flown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        for (int i = 0; i < 250 && flown.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle(); // the picture loads on Glide's threads
            Thread.sleep(20);
        }
        assertEquals(1, flown.size());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); // its flight takes 1.5 s
        assertEquals(0, frame.getChildCount());
        leave(screen);
    }

    // The first gift's file can't be downloaded (nothing listens there): the next gift in the queue still plays.
    @Test
    public void aGiftWhoseFileFailsLetsTheNextOnePlay() throws Exception {
        ActivityController<ChatActivity> screen = openChat();
        receiveGift("http://localhost:1/lost.svga");
        receiveGift(ROSE);
        assertTrue(awaitEffect(screen.get()));
        leave(screen);
    }

    /** The chat with Bob, the rose's effect file downloaded before (GiftResourceManager reuses it). */
    private static ActivityController<ChatActivity> openChat() throws Exception {
        Steps.storeSession(1); // me: uid 1001
        ChatManager.getInstance().registerObservers(); // as MainActivity.onCreate does
        for (String nimId : new String[]{"nimBob", "nim1001"}) { // the chat line's avatars: cached, fresh
            UserCache.getInstance().put(nimId.equals("nimBob") ? "200" : "1001", nimId, "{}");
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.start(from, "200", "Bob", "nimBob");
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        new File(screen.get().getCacheDir(), FileNameUtils.toFileName(ROSE)).createNewFile();
        return screen;
    }

    private static void receiveGift(String svga) {
        receiveGift(svga, null);
    }

    private static void receiveGift(String svga, String thumbnail) {
        CustomAttachments.GiftAttachment gift = new CustomAttachments.GiftAttachment();
        gift.type = 2;
        gift.data = new CustomAttachments.GiftAttachment.GiftAttachmentData();
        gift.data.sendId = "200";
        gift.data.receiverId = "1001";
        gift.data.svga = svga;
        gift.data.thumbnail = thumbnail;
        NIMClient.getService(AuthService.class).login(new LoginInfo("nimBob", "t")); // Bob's side sends it
        NIMClient.getService(MsgService.class).saveMessageToLocal(
                MessageBuilder.createCustomMessage("nim1001", SessionTypeEnum.P2P, gift), true);
    }

    private static boolean awaitEffect(ChatActivity chat) throws InterruptedException {
        ImageView svga = chat.findViewById(R.id.svga_imageview);
        for (int i = 0; i < 250 && !(svga != null && svga.getDrawable() instanceof SVGADrawable); i++) {
            shadowOf(getMainLooper()).idle(); // the effect queue runs on its own thread
            Thread.sleep(20);
            svga = chat.findViewById(R.id.svga_imageview);
        }
        return svga.getDrawable() instanceof SVGADrawable;
    }

    private static void leave(ActivityController<ChatActivity> screen) {
        screen.pause().stop().destroy(); // leaves the event bus for the tests that follow
        NIMClient.getService(AuthService.class).login(new LoginInfo("nim1001", "t"));
    }
}
