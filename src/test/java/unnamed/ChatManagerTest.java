/*
 * Tests ChatManager as ChatActivity uses it, over the NIM SDK's local message store. Messages are
 * sent through ChatManager, or saved locally as if they had arrived. They are read back through
 * queryMessageList, whose callback has filled the list by the time it returns. Events posted on
 * the EventBus are caught by Recorder. Before each test, signIn stores a user with fresh NIM
 * accounts and logs in. It registers ChatManager's observers, marks uid 200 as not blocked and
 * subscribes the recorder; after the test the recorder is unsubscribed. The ApiStub rule answers
 * the one server call made here, the blacklist check for a uid with no cached state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.we.yykx.xahaha.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Chat messages (history, text, image and voice, arrivals, unread counts, invites), at the layer ChatActivity calls. */
@RunWith(RobolectricTestRunner.class)
public class ChatManagerTest {
    /**
     * Serves the blacklist check asked for a uid that BlacklistCache doesn't yet hold.
     */
    @Rule
    public final ApiStub api = new ApiStub();

    /**
     * Static because JUnit makes a new instance for each test; each signIn takes the next number,
     * so accounts run nimPeer1/nimMe1, nimPeer2/nimMe2 and so on, and no test sees an earlier
     * test's messages.
     */
    private static final AtomicInteger RUN = new AtomicInteger();
    private final ChatManager chat = ChatManager.getInstance();
    private final Recorder recorder = new Recorder();
    /**
     * The peer's app uid, used for blacklist and self checks; peer holds its NIM account, used as
     * the session id.
     */
    private final String peerUid = "200";
    private String peer;

    /** Subscribes to the events ChatActivity, MainActivity and MsgFragment subscribe to. */
    public static class Recorder {
        /**
         * Every ChatMessageEvent in arrival order; tests read the last entry to find the newest
         * posted message.
         */
        final List<ChatMessage> messages = new ArrayList<>();
        /**
         * Each SessionUpdateEvent's contact list, one entry per update.
         */
        final List<List<ChatContact>> sessions = new ArrayList<>();

        @Subscribe
        public void onMessage(ChatMessageEvent event) {
            messages.add(event.message);
        }

        @Subscribe
        public void onSessions(SessionUpdateEvent event) {
            sessions.add(event.contacts);
        }
    }

    @Before
    public void signIn() {
        // the NIM store outlives a test: fresh accounts for each
        int n = RUN.incrementAndGet();
        peer = "nimPeer" + n;
        UserInfo4 me = new UserInfo4();
        me.uid = "100";
        me.nimId = "nimMe" + n;
        UserSession2.saveUserInfo(me);
        NIMClient.getService(AuthService.class).login(new LoginInfo(me.nimId, "token"));
        chat.registerObservers(); // as MainActivity.onCreate does
        // A cached "not blocked" state for uid 200, so sends to it go straight through; a uid with
        // no entry is first asked of the server, as the blacklist test shows.
        BlacklistCache.states.put(peerUid, false);
        EventBus.getDefault().register(recorder);
    }

    @After
    public void unregister() {
        // The default bus outlives the test; without this, finished tests' recorders would keep
        // collecting events.
        EventBus.getDefault().unregister(recorder);
    }

    /**
     * A null anchor gives the newest page; a message as anchor gives the page before it. Pages are
     * ordered oldest first.
     */
    private List<ChatMessage> page(ChatMessage anchor) {
        List<ChatMessage> found = new ArrayList<>();
        chat.queryMessageList(anchor, peer, found::addAll);
        return found;
    }

    /**
     * The newest message, the last one of the newest page.
     */
    private ChatMessage last() {
        List<ChatMessage> all = page(null);
        return all.get(all.size() - 1);
    }

    /**
     * Three bytes in the app's cache dir; the content doesn't matter, only that a file exists at
     * the path.
     */
    private static String file(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file.getPath();
    }

    @Test
    public void historyComes50AtATimeAndASentTextIsStoredSentAndPosted() {
        for (int i = 0; i < 60; i++) {
            chat.sendTextMessage("m" + i, peer, peerUid);
        }
        // With 60 sent and pages of 50, the newest page is m10..m59 and the one before m10 holds
        // m0..m9.
        List<ChatMessage> newest = page(null);
        assertEquals(50, newest.size());
        assertEquals("m10", newest.get(0).getText());
        assertEquals("m59", newest.get(49).getText());
        List<ChatMessage> older = page(newest.get(0));
        assertEquals(10, older.size());
        assertEquals("m0", older.get(0).getText());

        ChatMessage sent = newest.get(49);
        assertTrue(sent.isOutgoing());
        assertFalse(sent.isUploading() || sent.isFailed());
        assertEquals(MsgStatusEnum.success, sent.getMessage().getStatus());
        // ChatActivity's subscription gets the sent message (and its status change)
        assertEquals(sent.getMessageUuid(), recorder.messages.get(recorder.messages.size() - 1).getMessageUuid());
    }

    @Test
    public void noSendingToSelfAndABlacklistedSendIsKeptHereAsFailed() {
        // "100" is the user's own uid stored in signIn, so nothing is stored or sent.
        chat.sendTextMessage("to me", peer, "100");
        assertEquals(0, page(null).size());

        // whether the peer has blocked me is asked of the server, and kept
        String blocker = "blocker" + RUN.get();
        // The uid is built from RUN so no cached state exists for it and the send has to ask the
        // server. The answer marks it blocked, and the message is kept locally as failed.
        api.answer(ApiPaths.IS_IN_BLACK_LIST, "{'code':0,'data':{'is_in_blacklist':true}}");
        chat.sendTextMessage("blocked", peer, blocker);
        api.await(ApiPaths.IS_IN_BLACK_LIST);
        assertEquals(Boolean.TRUE, BlacklistCache.states.get(blocker));
        ChatMessage kept = last();
        assertEquals("blocked", kept.getText());
        assertTrue(kept.isFailed());
        // The failed message is the user's own, so it adds nothing to the unread count.
        assertEquals(0, chat.getTotalUnreadCount2());
        assertEquals(kept.getMessageUuid(), recorder.messages.get(recorder.messages.size() - 1).getMessageUuid());
    }

    @Test
    public void bubblesShowTheTextAndTheFailMark() {
        chat.sendTextMessage("sent", peer, peerUid);
        // Now cached as blocked, so the second message is kept as failed without a server call.
        BlacklistCache.states.put(peerUid, true);
        chat.sendTextMessage("refused", peer, peerUid);
        UserInfo3 sender = new UserInfo3();
        sender.uid = "100";
        sender.nimId = NIMClient.getCurrentAccount();
        UserCache.getInstance().put(sender.uid, sender.nimId, JsonUtils.toJson(sender)); // avatars come from the cache

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChatMessageAdapter adapter = new ChatMessageAdapter(host, new ArrayList<>());
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        adapter.addMessages(page(null), true); // as ChatActivity.loadMessages does
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        // Oldest first: position 0 is "sent", position 1 is "refused".
        View sent = list.findViewHolderForAdapterPosition(0).itemView;
        View refused = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("sent", ((TextView) sent.findViewById(R.id.chat_item_content_text)).getText().toString());
        // The fail mark and progress view are hidden with INVISIBLE, not GONE, on a sent message.
        assertEquals(View.INVISIBLE, sent.findViewById(R.id.chat_item_fail).getVisibility());
        assertEquals(View.INVISIBLE, sent.findViewById(R.id.chat_item_progress).getVisibility());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.chat_item_fail).getVisibility());
    }

    @Test
    public void imageAndVoiceMessagesKeepTheirFilesAndCanBeDeleted() throws IOException {
        String image1 = file("a.jpg");
        String image2 = file("b.jpg");
        String voice = file("v.aac");
        chat.sendImageMessage(image1, peer, peerUid);
        chat.sendTextMessage("between", peer, peerUid);
        chat.sendImageMessage(image2, peer, peerUid);
        chat.sendAudioMessage(voice, 3000, peer, peerUid);

        List<ChatMessage> all = page(null);
        // Four messages in send order: image1, "between", image2, the voice.
        ChatMessage first = all.get(0);
        assertTrue(first.isImage() && first.hasImageFile());
        assertEquals(image1, first.getImagePath());
        assertFalse(first.isUploading());
        // the viewer gets the session's images only, the tapped one included
        List<ChatMessage> images = new ArrayList<>();
        // Only the session's two images come back; the text and voice are left out.
        chat.queryImageMessages(first, peer, images::addAll);
        assertEquals(2, images.size());
        assertEquals(image2, images.get(1).getImagePath());
        boolean[] saved = {false};
        // The file is local, so the success callback has run by the time download returns.
        first.download(false, new ChatMessage.DownloadCallback() {
            public void onFailure() {
            }

            public void onSuccess() {
                saved[0] = true;
            }
        });
        assertTrue(saved[0]);

        ChatMessage audio = all.get(3);
        assertTrue(audio.isAudio());
        assertEquals(voice, audio.getAudioPath());
        assertEquals(3000, audio.getAudioDuration());
        assertFalse(audio.isFlagged());
        audio.setLocalFlag(true); // played
        // last() reads the message again from the store, so the played flag was saved, not only
        // set on this object.
        assertTrue(last().isFlagged());

        chat.deleteMessage(first);
        assertEquals(3, page(null).size());
        // With image1 deleted, "between" becomes the oldest of the three left.
        assertEquals("between", page(null).get(0).getText());
    }

    @Test
    public void arrivingMessagesReachTheChatAndTheUnreadCounts() {
        chat.setChattingAccount2(peer); // ChatActivity.onStart
        // The true flag makes the save reach ChatManager's observers as an arrival, so the
        // recorder gets it.
        NIMClient.getService(MsgService.class).saveMessageToLocal(
                MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, "while open"), true);
        assertEquals("while open", recorder.messages.get(0).getText());
        assertEquals(0, chat.getTotalUnreadCount2());

        chat.setChattingAccount2(null); // ChatActivity.onStop
        NIMClient.getService(MsgService.class).saveMessageToLocal(
                MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, "while away"), true);
        assertEquals(1, chat.getTotalUnreadCount2());
        // The most recent session update names the peer with one unread message.
        List<ChatContact> changed = recorder.sessions.get(recorder.sessions.size() - 1);
        assertEquals(peer, changed.get(0).getAccount());
        assertEquals(1, changed.get(0).getUnreadCount());
        List<ChatContact> recent = new ArrayList<>();
        chat.queryRecentContacts2(recent::addAll);
        assertEquals(peer, recent.get(0).getAccount());

        chat.setChattingAccount2(peer); // opening the chat reads it
        assertEquals(0, chat.getTotalUnreadCount2());
    }

    @Test
    public void invitesComeBackThroughTheRegisteredParser() {
        chat.sendGameInvite("room9", 2, 6, peer, peerUid);       // GameSpyPlayActivity
        chat.sendCustomAttachment("team5", 1, peer, peerUid);    // MiniGameCreateRoomActivity
        chat.sendCustomMessageDetailed("me", "100", "peer", peerUid, "a.svga", "a.png", 3, "rose", peer); // ChatActivity gift

        List<ChatMessage> all = page(null);
        // Oldest first: the room invite, then the team invite, then the gift.
        ChatMessage room = all.get(0);
        assertTrue(room.isExtraAttachment());
        assertEquals("room9", room.getExtraText());
        assertEquals(2, room.getExtraLevel());
        assertEquals(2, room.getExtraCount());
        ChatMessage team = all.get(1);
        assertTrue(team.isGameAttachment());
        assertEquals("team5", team.getGameText());
        assertEquals(1, team.getGameCount());
        ChatMessage gift = all.get(2);
        assertTrue(gift.isSignInAttachment());
        ChatAttachment.GiftAttachment.GiftAttachmentData data = ((ChatAttachment.GiftAttachment) gift.getMessage().getAttachment()).data;
        assertEquals("rose", data.giftName);
        assertEquals(3, data.giftCount);
        assertEquals(peerUid, data.receiverId);
        // read back by the registered parser (CustomAttachments'), which adds the names the room shows
        assertEquals("rose", ((CustomAttachments.GiftAttachment) gift.getMessage().getAttachment()).info.giftName);
    }
}
