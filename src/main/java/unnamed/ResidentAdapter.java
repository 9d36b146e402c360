package unnamed;

import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The rooms a user is resident in, shown as {@link MyRoomAdapter} shows one's own. */
public class ResidentAdapter extends BaseQuickAdapter2<RoomListResponse.RoomInfo, BaseViewHolder> {

    public ResidentAdapter(List<RoomListResponse.RoomInfo> rooms) {
        super(0, rooms);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return MyRoomAdapter.lineHolder(parent);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomListResponse.RoomInfo room) {
        MyRoomAdapter.bindLine(holder, room.name, room.roomId);
    }
}
