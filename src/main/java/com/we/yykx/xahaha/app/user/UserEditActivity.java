/*
 * Lets the current session user edit their profile. Nickname, birthday and region are each sent to
 * the session store as soon as their dialog confirms them, and a new head image is uploaded and
 * then saved. The photo wall is edited only on the device and is saved when the form is submitted.
 * onResume fills the rows from UserSession2's cached user info. The photo wall lives in
 * photoItems, is copied into ImageAdapter's own list, and ends with one add tile; drags, picks,
 * replacements and deletions change that list and set modified. submitForm uploads local files,
 * resolvePhotoUrls turns every tile into a URL in wall order, and saveProfile saves that list and
 * closes the screen on success.
 */
package com.we.yykx.xahaha.app.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.widget.dialog.CommonMenuDialog;
import com.we.yykx.xahaha.app.widget.dialog.UserHeadImgDialog;
import com.we.yykx.xahaha.app.widget.dialog.UserInfoEditDialog;
import com.we.yykx.xahaha.app.widget.dialog.UserRegionEditDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FileImageItem;
import unnamed.FileUploader;
import unnamed.UrlImageItem;
import unnamed.ImageLoader;
import unnamed.UploadCallback;
import unnamed.Strings;
import unnamed.PictureSelectorBuilder;
import unnamed.EventTracker;
import unnamed.UserSession2;
import unnamed.MediaPicker;
import unnamed.ToastUtils;
import unnamed.MediaSelectCallback;
import unnamed.DisplayUtils;
import unnamed.AppManager;
import unnamed.AppConstants;
import unnamed.BirthdayUtils;
import unnamed.ResultHandler;
import unnamed.MediaItem;
import unnamed.UserInfo4;
import unnamed.MediaType;
import unnamed.MediaError;
import unnamed.BaseActivity;
import unnamed.AddImageItem;
import unnamed.PickedMedia;
import unnamed.MediaConfig;
import unnamed.BaseLoadingModel;
import unnamed.ViewUtils;

/**
 * Profile editing screen; its views are bound by ButterKnife in onCreate, so no bound field may be
 * touched before that call.
 */
public class UserEditActivity extends BaseActivity {

    /**
     * Single holder type for both the image tiles and the add tile, since both layouts expose the
     * same iv_content image view.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivContent;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ivContent = itemView.findViewById(R.id.iv_content);
        }
    }

    /**
     * Grid adapter for the photo wall. It works on its own copy of the items, so every change to
     * the activity's photoItems must be pushed in again through setItems.
     */
    public static class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        /**
         * Adapter-owned copy of the wall, refilled by setItems and reordered in place by moveItem.
         */
        public List<BaseLoadingModel> items = new ArrayList<>();
        public ImageAdapterListener listener;

        public ImageAdapter() {
        }

        /**
         * Clears and refills rather than keeping the caller's list, so later edits to the caller's
         * list do not show until setItems is called again.
         */
        public void setItems(List<BaseLoadingModel> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Caps the visible tiles at 8. With 8 photos plus the add tile (9 items), the add tile
            // at index 8 is not shown, so no more photos can be added from the grid.
            return items.size() <= 8 ? items.size() : 8;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 marks the add tile so onCreateViewHolder inflates the plus layout for it;
            // every other item gets the default type.
            if (items.get(position) instanceof AddImageItem) {
                return 1;
            }
            return super.getItemViewType(position);
        }

        /**
         * Moves an item by swapping neighbours one step at a time, so the items in between shift
         * by one place. Refusing a target that is the add tile keeps that tile last.
         */
        public void moveItem(int from, int to) {
            if (items.get(to) instanceof AddImageItem) {
                return;
            }
            // Example: from 0 to 2 on [A,B,C,+] swaps 0 and 1 to get [B,A,C,+], then 1 and 2 to
            // get [B,C,A,+]. Going backwards runs the same steps in reverse.
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            // The listener must already be set here; it repeats the same shifts on the activity's
            // photoItems so the list that is later saved keeps the new order.
            listener.onItemMoved(from, to);
            notifyItemMoved(from, to);
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType 1 comes from getItemViewType for the add tile; any other value gets the
            // image layout.
            switch (viewType) {
                case 1:
                    return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_edit_plus, parent, false));
                default:
                    return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_edit_image, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int i) {
            // URL items come from the saved wall and file items from the picker; both load through
            // Glide, from a URL or from a local File.
            BaseLoadingModel item = items.get(i);
            if (item instanceof UrlImageItem) {
                UrlImageItem urlItem = (UrlImageItem) item;
                Glide.with(holder.itemView.getContext()).load(urlItem.getIconUrl()).into(holder.ivContent);
                // Reads getAdapterPosition at click time rather than the bound index i, so the
                // position stays correct after drags have moved the holder.
                holder.itemView.setOnClickListener(v -> listener.onItemClicked(v, holder.getAdapterPosition()));
            } else if (item instanceof FileImageItem) {
                FileImageItem fileItem = (FileImageItem) item;
                Glide.with(holder.itemView.getContext())
                        .load(new File(fileItem.getPath())).
                        into(holder.ivContent);
                holder.itemView.setOnClickListener(v -> listener.onItemClicked(v, holder.getAdapterPosition()));
            } else if (item instanceof AddImageItem) {
                AddImageItem addItem = (AddImageItem) item;
                // The add tile shows its own drawable and, unlike photo tiles, reports
                // onAddClicked with no position, so it can never be chosen for replace or delete.
                holder.ivContent.setImageDrawable(addItem.getIcon());
                holder.itemView.setOnClickListener(v -> listener.onAddClicked());
            }
        }

        public void setListener(ImageAdapterListener listener) {
            this.listener = listener;
        }

        /**
         * Callbacks the activity supplies: a tap on a photo, a tap on the add tile, and a
         * completed move so the activity can mirror the reorder.
         */
        public interface ImageAdapterListener {
            void onItemClicked(View view, int position);

            void onAddClicked();

            void onItemMoved(int from, int to);
        }
    }

    /**
     * Views bound from activity_user_edit; the six row containers and the back button are routed
     * through onViewClicked.
     */
    @BindView(R.id.iv_head_img)
    public ImageView ivHeadImg;
    @BindView(R.id.iv_back)
    public FrameLayout ivBack;
    @BindView(R.id.tv_head_img)
    public TextView tvHeadImg;
    @BindView(R.id.head_img_arrow)
    public ImageView headImgArrow;
    @BindView(R.id.rv_head_img)
    public RelativeLayout rvHeadImg;
    @BindView(R.id.tv_nickName_head)
    public TextView tvNickNameHead;
    @BindView(R.id.nike_name_arrow)
    public ImageView nikeNameArrow;
    @BindView(R.id.nick_name_tv)
    public TextView nickNameTv;
    @BindView(R.id.rv_nickname)
    public RelativeLayout rvNickname;
    @BindView(R.id.user_sex_tv)
    public TextView userSexTv;
    @BindView(R.id.rv_sex)
    public RelativeLayout rvSex;
    @BindView(R.id.birthday_arrow)
    public ImageView birthdayArrow;
    @BindView(R.id.birthday_tv)
    public TextView birthdayTv;
    @BindView(R.id.rv_birthday)
    public RelativeLayout rvBirthday;
    @BindView(R.id.location_arrow)
    public ImageView locationArrow;
    @BindView(R.id.location_tv)
    public TextView locationTv;
    @BindView(R.id.rv_region)
    public RelativeLayout rvRegion;
    @BindView(R.id.tv_signature_head)
    public TextView tvSignatureHead;
    @BindView(R.id.signature_arrow)
    public ImageView signatureArrow;
    @BindView(R.id.signature_tv)
    public TextView signatureTv;
    @BindView(R.id.rv_signature)
    public LinearLayout rvSignature;
    @BindView(R.id.rv_sure)
    public TextView rvSure;
    @BindView(R.id.image_recycler)
    public RecyclerView imageRecycler;
    @BindView(R.id.tv_replace)
    public TextView tvReplace;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.view_overlay)
    public LinearLayout viewOverlay;

    /**
     * Source of truth for the photo wall. It always ends with one AddImageItem, because moves
     * never target it, taps never expose it for delete, and picks remove and re-append it.
     */
    public List<BaseLoadingModel> photoItems = new ArrayList<>();
    public ImageAdapter imageAdapter;
    /**
     * Drag handling for the grid; it only forwards moves to imageAdapter.moveItem.
     */
    public ItemTouchHelper.Callback itemTouchCallback;

    /**
     * Set only by photo wall edits, because the other fields are saved straight away; confirmExit
     * reads it to decide whether to ask before leaving.
     */
    public boolean modified;

    /**
     * Records whether the last submit had local files to upload; resolvePhotoUrls uses it to pick
     * which tracking event to send.
     */
    public boolean uploadingPhotos;
    /**
     * Download URL from the latest head image upload, written in onFileUploaded and read in
     * onComplete.
     */
    public String pendingHeadImgUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
        // Views must be bound before initPhotoWall, which uses imageRecycler.
        ButterKnife.bind(this);
        initPhotoWall();
    }

    @OnClick({R.id.iv_back, R.id.rv_head_img, R.id.rv_nickname, R.id.rv_region, R.id.rv_birthday, R.id.rv_signature,
            R.id.rv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The dialog returns picked media; it is copied into a new list and handed to
            // uploadHeadImg, which uses only the first entry.
            case R.id.rv_head_img:
                new UserHeadImgDialog(this).setListener(new UserHeadImgDialog.ResultListener() {
                    @Override
                    public void onResult(ArrayList<PickedMedia> path) {
                        uploadHeadImg(new ArrayList<>(path));
                    }
                }).show();
                break;
            case R.id.iv_back:
                // Goes through the same unsaved-changes check as the system back key.
                confirmExit();
                break;
            case R.id.rv_sure:
                submitForm();
                break;
            case R.id.rv_nickname:
                // Mode 0 of UserInfoEditDialog is used for the nickname and mode 1 for the
                // birthday; each result is saved at once, not held for submit.
                new UserInfoEditDialog(this).setTitleText(Strings.decode("")).setMode(0).setListener(new UserInfoEditDialog.EditListener() {
                    @Override
                    public void onNicknameConfirmed(UserInfoEditDialog dialog, String nickname) {
                        dialog.dismiss();
                        updateNickname(nickname);
                    }
                }).show();
                break;
            case R.id.rv_region:
                // Region takes two dialogs: confirming this mode 0 one opens a mode 1 region
                // picker through editRegion.
                new UserRegionEditDialog(this).setTitleText((CharSequence) Strings.decode("")).setMode(0).setListener(new UserRegionEditDialog.OnRegionSelectListener() {
                    @Override
                    public void onConfirm(UserRegionEditDialog dialog) {
                        super.onConfirm(dialog);
                        editRegion();
                    }
                }).show();
                break;
            case R.id.rv_birthday:
                new UserInfoEditDialog(this).setTitleText(Strings.decode("")).setMode(1).setListener(new UserInfoEditDialog.EditListener() {
                    @Override
                    public void onBirthdaySelected(UserInfoEditDialog dialog, String birthday) {
                        dialog.dismiss();
                        updateBirthday(birthday);
                    }
                }).show();
                break;
            case R.id.rv_signature:
                // The signature is edited on its own screen; onResume rereads the session user, so
                // the new text shows on return.
                startActivity(new Intent(this, UserSignatureActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so values changed elsewhere, such as the signature, appear when
        // coming back. With no cached user the views keep what they had.
        UserInfo4 userInfo = UserSession2.getUserInfo();
        if (userInfo != null) {
            nickNameTv.setText(userInfo.nickname);
            // Only gender values 1 and 2 change the row; any other value leaves the previous text
            // and icon in place.
            switch (userInfo.gender) {
                case 1:   //男
                    userSexTv.setText(Strings.decode(""));
                    Drawable drawableMale = getDrawable(R.drawable.user_edit_male);
                    // setCompoundDrawables needs bounds set by hand, so the icon is sized to its
                    // intrinsic width and height before it is attached.
                    drawableMale.setBounds(0, 0, drawableMale.getIntrinsicWidth(), drawableMale.getIntrinsicHeight());
                    userSexTv.setCompoundDrawables(null, null, drawableMale, null);
                    break;
                case 2:  //女
                    userSexTv.setText(Strings.decode(""));
                    Drawable drawableFemale = getDrawable(R.drawable.user_edit_female);
                    drawableFemale.setBounds(0, 0, drawableFemale.getIntrinsicWidth(), drawableFemale.getIntrinsicHeight());
                    userSexTv.setCompoundDrawables(null, null, drawableFemale, null);
                    break;
            }
            // The birthday row is filled from a format string taking the raw birthday and the
            // value BirthdayUtils.format derives from the date parsed with
            // AppConstants.DATE_FORMAT.
            birthdayTv.setText(String.format(Strings.decode(""), userInfo.birthday, BirthdayUtils.format(AppConstants.parseDate(userInfo.birthday, AppConstants.DATE_FORMAT))));
            // The location is written only when the province or the city is non-empty; otherwise
            // the row keeps its layout text.
            if (!TextUtils.isEmpty(userInfo.province) || !TextUtils.isEmpty(userInfo.city))
                locationTv.setText(String.format(Strings.decode(""), userInfo.province, userInfo.city));
            signatureTv.setText(userInfo.signature);
            // Falls back to user_default_head and draws a border 2 dp wide, converted to pixels.
            ImageLoader.loadWithBorder(userInfo.headimgurl, ivHeadImg, R.drawable.user_default_head, ViewUtils.parseColor(Strings.decode("")), DisplayUtils.dp2px(App.getInstance(), 2.0F));

        }
    }

    /**
     * Sends the chosen birthday for the session uid and, on success, redraws the row from the
     * returned user, using the same format as onResume.
     */
    public final void updateBirthday(String dob) {
        EventTracker.getInstance().onEvent(Strings.decode(""));
        AppManager.getSessionStore().updateBirthday(this, true, UserSession2.getUid(), dob, new ResultHandler<UserInfo4>() {
            @Override
            public void onError(int code, int subCode, String message) {

            }

            @Override
            public void onSuccess(UserInfo4 object) {
                birthdayTv.setText(String.format(Strings.decode(""), object.birthday, BirthdayUtils.format(AppConstants.parseDate(object.birthday, AppConstants.DATE_FORMAT))));
            }
        });
    }

    /**
     * Saves the nickname for the session uid and shows the server's reply: the returned nickname
     * on success, the error message as a toast on failure.
     */
    public final void updateNickname(String nickname) {
        EventTracker.getInstance().onEvent(Strings.decode(""));
        AppManager.getSessionStore().updateNickname(this, true, UserSession2.getUid(), nickname, new ResultHandler<UserInfo4>() {
            @Override
            public void onError(int code, int subCode, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(UserInfo4 object) {
                nickNameTv.setText(object.nickname);
            }
        });
    }

    /**
     * Shows the new image at once, keeping the current drawable as placeholder, before the server
     * save; a failed save only shows a toast and does not restore the old image.
     */
    public final void setHeadImg(String iconUrl) {
        ImageLoader.loadWithBorder(iconUrl, ivHeadImg, ivHeadImg.getDrawable(), ViewUtils.parseColor(Strings.decode("")), DisplayUtils.dp2px(App.getInstance(), 2.0F));
        AppManager.getSessionStore().updateHeadImg(this, true, UserSession2.getUid(), iconUrl, new ResultHandler<UserInfo4>() {
            @Override
            public void onError(int code, int subCode, String message) {
                ToastUtils.show(Strings.decode(""));
            }

            @Override
            public void onSuccess(UserInfo4 object) {

            }
        });
    }

    /**
     * Saves province and city together and, on success, redraws the location row from the returned
     * user.
     */
    public final void updateRegion(String province, String city) {
        EventTracker.getInstance().onEvent(Strings.decode(""));
        AppManager.getSessionStore().updateRegion(this, true, UserSession2.getUid(), province, city, new ResultHandler<UserInfo4>() {
            @Override
            public void onError(int code, int subCode, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(UserInfo4 object) {
                locationTv.setText(String.format(Strings.decode(""), object.province, object.city));
            }
        });
    }

    /**
     * Opened from the first region dialog's confirm; its region-confirmed callback passes the
     * chosen province and city to updateRegion.
     */
    public final void editRegion() {

        new UserRegionEditDialog(this).setTitleText((CharSequence) Strings.decode("")).setMode(1).setListener(new UserRegionEditDialog.OnRegionSelectListener() {
            @Override
            public void onRegionConfirmed(UserRegionEditDialog dialog, String province, String city) {
                super.onRegionConfirmed(dialog, province, city);
                updateRegion(province, city);
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // The back key is routed through confirmExit so unsaved photo wall changes are not lost
        // without a prompt.
        confirmExit();
    }

    /**
     * With unsaved photo changes, a dialog offers to submit them or to leave without saving; with
     * none, the screen closes at once.
     */
    public final void confirmExit() {
        if (modified) {
            new CommonMenuDialog(this).setTitleText(Strings.decode("")).setContentText(Strings.decode(""))
                    .setConfirmButton(Strings.decode(""), new CommonMenuDialog.ClickCallback() {
                        @Override
                        public void onClick() {
                            super.onClick();
                            // Saving from here goes through the full upload-and-save path, and the
                            // screen closes only when saveProfile succeeds.
                            submitForm();
                        }
                    }).setCancelButton(Strings.decode(""), new CommonMenuDialog.ClickCallback() {
                @Override
                public void onClick() {
                    super.onClick();
                    // Clears the flag before leaving, then calls Activity's own onBackPressed
                    // directly; calling the overridden one would go back into confirmExit and show
                    // the dialog again.
                    modified = false;
                    UserEditActivity.super.onBackPressed();
                }
            })
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the grid from the cached wall URLs plus a trailing add tile, attaches drag support,
     * and wires the tile callbacks; it must run after ButterKnife binding.
     */
    public final void initPhotoWall() {
        UserInfo4 userInfo = UserSession2.getUserInfo();
        if (userInfo != null && userInfo.photoWall != null && userInfo.photoWall.size() > 0) {
            for (String url : userInfo.photoWall) {
                photoItems.add(new UrlImageItem(url));
            }
        }
        // The add tile is always appended, so an empty or missing wall still gives a one-item grid
        // holding only the add button.
        photoItems.add(new AddImageItem(this));
        imageAdapter = new ImageAdapter();

        itemTouchCallback = new ItemTouchHelper.Callback() {
            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);

            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // grid layouts and other layouts use different drag and swipe flags
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager || recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    // The grid branch applies here because a GridLayoutManager is installed below:
                    // drag in all four directions and no swipe.
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                }
                // Non-grid layouts would get vertical drag and right swipe, but onSwiped does
                // nothing, so a swipe removes no item.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Positions are read from the holders at move time; moveItem itself refuses moves
                // onto the add tile.
                final int from = viewHolder.getAdapterPosition();
                final int to = target.getAdapterPosition();
                imageAdapter.moveItem(from, to);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);

            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        // Four columns; with the adapter's cap of 8 this gives at most two rows.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        imageRecycler.setAdapter(imageAdapter);
        itemTouchHelper.attachToRecyclerView(imageRecycler);
        // Copies photoItems into the adapter; from here on, both lists must be kept in step by
        // hand.
        imageAdapter.setItems(photoItems);
        imageAdapter.setListener(new ImageAdapter.ImageAdapterListener() {
            @Override
            public void onItemClicked(View view, int position) {
                showPhotoOverlay(position);
            }

            @Override
            public void onAddClicked() {
                pickPhotos();
            }

            @Override
            public void onItemMoved(int from, int to) {
                // Repeats the adapter's swap loop on photoItems with the same add-tile guard, so
                // both lists end in the same order. Any real move sets modified.
                if (photoItems.get(to) instanceof AddImageItem) {
                    return;
                }
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(photoItems, i, i + 1);
                    }
                    modified = true;
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(photoItems, i, i - 1);
                    }
                    modified = true;
                }
            }
        });
    }

    /**
     * Opens the multi-picker, then replaces the add tile with the picked files and puts the add
     * tile back at the end.
     */
    public final void pickPhotos() {
        final PictureSelectorBuilder multiChoiceModel = MediaPicker.createMulti(new MediaConfig());
        multiChoiceModel.setCropSaveInDcim(false);
        // photoItems includes the add tile, so this allows 8 photos in total. Example: 3 photos
        // plus the tile gives 4 items, so 8 + 1 - 4 = 5 more may be picked.
        multiChoiceModel.setMaxCount(8 + 1 - photoItems.size());
        multiChoiceModel.setGridColumns(4);
        multiChoiceModel.setMediaType(MediaType.getAll());
        // GIF is passed as a filter to the picker alongside all media types; the other settings
        // control the grid, preview, video limits and a 512 by 512 output size.
        multiChoiceModel.setFilter(new MediaType[]{MediaType.GIF,});
        multiChoiceModel.setShowCameraItem(true);
        multiChoiceModel.setPreview(true);
        multiChoiceModel.setPreviewVideo(true);
        multiChoiceModel.setVideoSinglePick(true);
        multiChoiceModel.setSinglePickImageOrVideo(true);
        multiChoiceModel.setSinglePickAutoComplete(false);
        multiChoiceModel.setShowOriginal(true);
        multiChoiceModel.setDefaultOriginal(false);
        multiChoiceModel.setSelectMode(0);
        multiChoiceModel.setMaxVideoDuration(1200000L);
        multiChoiceModel.setMinVideoDuration(60000L);
        multiChoiceModel.setPreselectedItems((ArrayList) null);
        multiChoiceModel.setExcludedItems((ArrayList) null);
        multiChoiceModel.setOutputSize(512, 512);
        multiChoiceModel.setCropRectMinMargin(0);
        multiChoiceModel.start(this, new MediaSelectCallback() {

            @Override
            public void onResult(ArrayList<MediaItem> list) {
                // Removes the trailing add tile first, so new files land after the existing photos
                // and the tile is re-added last.
                photoItems.remove(photoItems.size() - 1);
                for (MediaItem item : list) {
                    photoItems.add(new FileImageItem(item.getPath()));
                }
                photoItems.add(new AddImageItem(UserEditActivity.this));
                imageAdapter.setItems(photoItems);
                modified = true;
            }

            @Override
            public void onError(MediaError pickerError) {
                // A cancelled pick is silent; any other picker error shows its message.
                if (pickerError != MediaError.CANCEL) {
                    Toast.makeText(UserEditActivity.this, pickerError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the replace/delete overlay for one tile. Each call sets new click listeners, so the
     * buttons always act on the latest tapped position.
     */
    public final void showPhotoOverlay(int position) {
        viewOverlay.setVisibility(View.VISIBLE);
        // Replace picks exactly one item and swaps it into the same slot, keeping the wall order.
        tvReplace.setOnClickListener(v -> {
            viewOverlay.setVisibility(View.GONE);
            final PictureSelectorBuilder multiChoiceModel = MediaPicker.createMulti(new MediaConfig());
            multiChoiceModel.setMaxCount(1);
            multiChoiceModel.setGridColumns(4);
            multiChoiceModel.setMediaType(MediaType.getAll());
            multiChoiceModel.setFilter(new MediaType[]{MediaType.GIF,});
            multiChoiceModel.setShowCameraItem(true);
            multiChoiceModel.setPreview(true);
            multiChoiceModel.setPreviewVideo(true);
            multiChoiceModel.setVideoSinglePick(true);
            multiChoiceModel.setSinglePickImageOrVideo(true);
            multiChoiceModel.setSinglePickAutoComplete(false);
            multiChoiceModel.setShowOriginal(true);
            multiChoiceModel.setDefaultOriginal(false);
            multiChoiceModel.setSelectMode(0);
            multiChoiceModel.setMaxVideoDuration(1200000L);
            multiChoiceModel.setMinVideoDuration(60000L);
            multiChoiceModel.setPreselectedItems((ArrayList) null);
            multiChoiceModel.setExcludedItems((ArrayList) null);
            multiChoiceModel.setOutputSize(512, 512);
            multiChoiceModel.setCropRectMinMargin(0);
            multiChoiceModel.start(UserEditActivity.this, new MediaSelectCallback() {

                @Override
                public void onResult(ArrayList<MediaItem> list) {
                    // Uses the position captured when the overlay was opened; the list must not
                    // have shifted between the tap and the picker result.
                    photoItems.remove(position);
                    photoItems.add(position, new FileImageItem(list.get(0).getPath()));
                    imageAdapter.setItems(photoItems);
                    modified = true;
                }

                @Override
                public void onError(MediaError pickerError) {
                    if (pickerError != MediaError.CANCEL) {
                        Toast.makeText(UserEditActivity.this, pickerError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });
        // Removes the tapped photo; the add tile cannot be tapped into this overlay, so it stays
        // in the list.
        tvDelete.setOnClickListener(v -> {
            viewOverlay.setVisibility(View.GONE);
            photoItems.remove(position);
            imageAdapter.setItems(photoItems);
            modified = true;
        });
    }

    /**
     * Hides the overlay only when the view clicked is the cancel button; other ids are ignored.
     */
    public void onOverlayViewClicked(View view) {
        if (view.getId() == R.id.tv_cancel)
            viewOverlay.setVisibility(View.GONE);
    }

    /**
     * Shows a loading state, uploads any local photos, and then builds and saves the final URL
     * list; loading is cleared on an upload error or by saveProfile.
     */
    public final void submitForm() {
        showLoading(Strings.decode(""), false);
        // Filled by the uploader's per-file callbacks as file name to download URL, then read in
        // resolvePhotoUrls.
        final Map<String, String> urlMap = new HashMap<>();
        List<FileImageItem> fileItems = new ArrayList<>();
        BaseLoadingModel item;
        for (int i = 0; i < photoItems.size(); i++) {
            item = photoItems.get(i);
            if (item instanceof FileImageItem) {
                fileItems.add((FileImageItem) item);
            }
        }
        // With no local files nothing is uploaded and the save goes ahead with the existing URLs
        // right away.
        if (fileItems.size() > 0) {
            uploadingPhotos = true;
            FileUploader.upload(this, fileItems, new UploadCallback() {
                @Override
                public void onComplete() {
                    resolvePhotoUrls(urlMap);

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFileUploaded(String fileName, String downloadUrl) {
                    urlMap.put(fileName, downloadUrl);
                }

                @Override
                public void onUploadDir(String dir) {

                }

                @Override
                public void onError(String errorMessage) {
                    // An upload failure stops the submit: loading is cleared and resolvePhotoUrls
                    // is not called, so nothing is saved.
                    ToastUtils.show(Strings.decode(""));
                    dismissLoading();
                }
            });
        } else {
            // Cleared here so a previous upload's flag does not pick the wrong tracking event.
            uploadingPhotos = false;
            resolvePhotoUrls(urlMap);
        }
    }

    /**
     * Uploads the first picked item as the new head image; an empty list would fail at get(0).
     */
    public final void uploadHeadImg(ArrayList<MediaItem> paths) {
        EventTracker.getInstance().onEvent(Strings.decode(""));
        MediaItem item = paths.get(0);
        String originalPath = item.getOriginalPath();
        String url;
        // Uses the original file when the picker gives one, and otherwise its processed path.
        if (TextUtils.isEmpty(originalPath)) {
            url = item.getPath();
        } else {
            url = originalPath;
        }
        FileUploader.upload(this, url, new UploadCallback() {
            @Override
            public void onComplete() {
                // The URL is captured in onFileUploaded; if none was reported, the head image is
                // left unchanged.
                if (!TextUtils.isEmpty(pendingHeadImgUrl)) {
                    // setHeadImg updates an ImageView, so it is posted to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setHeadImg(pendingHeadImgUrl);
                        }
                    });
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFileUploaded(String fileName, String downloadUrl) {
                // Stores the URL for onComplete.
                pendingHeadImgUrl = downloadUrl;
            }

            @Override
            public void onUploadDir(String dir) {

            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.show(Strings.decode(""));
            }
        });
    }

    /**
     * Turns the wall into URLs in display order: file tiles are looked up in urlMap by their local
     * path, URL tiles give their URL, and the add tile is skipped.
     */
    public final void resolvePhotoUrls(final Map<String, String> urlMap) {
        if (uploadingPhotos) {
            EventTracker.getInstance().onEvent(Strings.decode(""));
        } else {
            EventTracker.getInstance().onEvent(Strings.decode(""));
        }
        List<String> items = new ArrayList<>();
        for (BaseLoadingModel item : photoItems) {
            if (item instanceof FileImageItem) {
                // The lookup key is the local path, so this depends on the uploader reporting each
                // file under that same path; a missing key adds null to the list.
                items.add(urlMap.get(((FileImageItem) item).getPath()));
            } else if (item instanceof UrlImageItem) {
                items.add(((UrlImageItem) item).getIconUrl());
            }
        }
        // The list keeps the current tile order, so drags done in the grid decide the saved order.
        saveProfile(items);
    }

    /**
     * Saves the full ordered wall for the session uid, replacing what the server holds.
     */
    public final void saveProfile(List<String> items) {
        AppManager.getSessionStore().updatePhotoWall(this, false, UserSession2.getUid(), items, new ResultHandler<UserInfo4>() {
            @Override
            public void onError(int code, int subCode, String message) {
                ToastUtils.show(Strings.decode("") + message);
                // On failure loading is cleared and the screen stays open with modified still set,
                // so the user can retry or leave.
                dismissLoading();
            }

            @Override
            public void onSuccess(UserInfo4 object) {
                ToastUtils.show(Strings.decode(""));
                dismissLoading();
                // Success closes the screen directly, skipping confirmExit.
                UserEditActivity.this.finish();
            }
        });
    }
}
