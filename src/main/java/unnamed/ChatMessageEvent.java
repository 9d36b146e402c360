package unnamed;

/** A chat message that arrived, changed status or was just sent (ChatActivity subscribes to it). */
public class ChatMessageEvent {
    public ChatMessage message;

    public ChatMessageEvent(ChatMessage message) {
        this.message = message;
    }
}
