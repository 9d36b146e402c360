package unnamed;

/** From the star ranking's "invite friends to send gifts": the main screen's tab to show (1 messages). */
public class GiftInviteEvent {
    public int type;
}
