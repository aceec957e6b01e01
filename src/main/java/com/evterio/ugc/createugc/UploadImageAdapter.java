/*
 * Lists the picked pictures as quarter-screen square thumbnails followed by an add cell. The add
 * cell shows while the count is below the cap chosen from the type, and tapping it calls the
 * listener to pick more.
 */
package com.evterio.ugc.createugc;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for a post or a feedback, and after them an "add" cell (while fewer than
 * the most allowed: 9 for a post, 3 for feedback) that asks the listener to pick more.
 */
public class UploadImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The add cell was tapped. */
    public interface AddMoreListener {
        void onAddButtonClick();
    }

    private final Activity activity;
    private final AddMoreListener listener;
    /**
     * 3 when type is "feedback", and 9 for anything else, including null.
     */
    private final int maxCount;
    private List<LocalMedia> data = new ArrayList<>();

    public UploadImageAdapter(Activity activity, AddMoreListener listener, String type) {
        this.activity = activity;
        this.listener = listener;
        this.maxCount = "feedback".equals(type) ? 3 : 9;
    }

    public void setData(List<LocalMedia> data) {
        // A null list is replaced by an empty one so size() can always be called; a non-null list
        // is kept as given.
        this.data = data == null ? new ArrayList<LocalMedia>() : data;
    }

    private boolean showAdd() {
        return data.size() < maxCount;
    }

    @Override
    public int getItemCount() {
        // E.g. 4 pictures under a cap of 9 give 5 items, the last being the add cell; 9 pictures
        // give exactly 9 items and no add cell.
        return data.size() + (showAdd() ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(activity);
        // A quarter of the screen width, in pixels, used for both sides so each cell is square.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        if (position < data.size()) {
            // Holders are shared by both cell kinds, so a picture cell clears any click listener
            // left from an earlier add cell.
            image.setOnClickListener(null);
            Glide.with(activity).load(data.get(position).getPath()).into(image);
        } else {
            image.setImageResource(android.R.drawable.ic_input_add);
            image.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddButtonClick();
                }
            });
        }
    }
}
