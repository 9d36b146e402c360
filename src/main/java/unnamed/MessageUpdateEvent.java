package unnamed;

/** The name ChatManager posts a {@link ChatMessageEvent} under; subscribers of ChatMessageEvent receive it. */
public class MessageUpdateEvent extends ChatMessageEvent {
    public MessageUpdateEvent(ChatMessage message) {
        super(message);
    }
}
