/*
 * Holds a plain chat-line model and a RecyclerView adapter that shows each line in a TextView
 * built in code. The adapter joins the seat label, name and content with single spaces and skips
 * empty parts. A system line (type 1) shows its content only. The adapter keeps the caller's list
 * itself, so changes to that list need the usual notify calls.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The chat lines of a game room (not the IM chat's {@link unnamed.ChatMessage}): a member's text
 * (type 0), a system line (1) or a notice about someone (2), each shown as one line of text.
 */
public final class RoomChat {
    private RoomChat() {
    }

    public static class ChatMessage {
        public int type;
        public String content;
        public String name;
        public String seatLabel;

        public void setType(int type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSeatLabel(String seatLabel) {
            this.seatLabel = seatLabel;
        }
    }

    public static class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ChatMessage> messages;

        public ChatMessageAdapter(List<ChatMessage> messages) {
            this.messages = messages;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView line = new TextView(parent.getContext());
            line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(line) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChatMessage message = messages.get(position);
            StringBuilder line = new StringBuilder();
            // Example: type 0 with seat "3", name "Ann" and content "hi" gives "3 Ann hi". Type 1
            // with the same fields gives "hi". An empty name is skipped, so no double space
            // appears.
            for (String part : new String[]{message.type == 1 ? null : message.seatLabel,
                    message.type == 1 ? null : message.name, message.content}) {
                if (!TextUtils.isEmpty(part)) {
                    line.append(line.length() == 0 ? "" : " ").append(part);
                }
            }
            ((TextView) holder.itemView).setText(line);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
