package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The rooms a user owns, one line each: the room's name and number. */
public class MyRoomAdapter extends BaseQuickAdapter2<RoomListResponse2.RoomInfo, BaseViewHolder> {

    public MyRoomAdapter(List<RoomListResponse2.RoomInfo> rooms) {
        super(0, rooms);
    }

    /** A line of text as the item view (the rooms' lists have no item layout). */
    static BaseViewHolder lineHolder(ViewGroup parent) {
        TextView line = new TextView(parent.getContext());
        int pad = DisplayUtils.dp2px(parent.getContext(), 12.0F);
        line.setPadding(pad, pad, pad, pad);
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(line);
    }

    static void bindLine(BaseViewHolder holder, String name, String roomId) {
        ((TextView) holder.itemView).setText(name == null ? roomId : name + "  " + roomId);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return lineHolder(parent);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomListResponse2.RoomInfo room) {
        bindLine(holder, room.name, room.roomId);
    }
}
