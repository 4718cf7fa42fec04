package com.teldelix.consumerapp.notification.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.util.AppUtils;
import com.teldelix.consumerapp.notification.model.Notification;
import com.teldelix.consumerapp.notification.ui.NotificationListActivityFragment;

import java.util.List;

/**
 * Adapter class which is responsible for providing each item in the notifications list.
 */

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.BaseViewHolder> {

    /**
     * View type keys returned by getItemViewType and switched on in onCreateViewHolder. Every
     * value returned there needs a case here, or holder creation throws.
     */
    private static final int TYPE_VIDEO = 0, TYPE_BASKET = 1, TYPE_BLOG = 2,TYPE_SIMPLE=3;

    /**
     * Kept by reference, so updateItem writes into the caller's own list.
     */
    private final List<Notification> notifications;
    private final NotificationListActivityFragment notificationListActivityFragment;
    private final FragmentActivity activity;
    /**
     * Set through setItemClickListener. The row click calls it with no null check, so it must be
     * set before any row can be tapped.
     */
    private ClickListener clickListener;

    public NotificationListAdapter(NotificationListActivityFragment basketListFragment, List<Notification> notifications, FragmentActivity activity) {
        this.notificationListActivityFragment = basketListFragment;
        this.notifications = notifications;
        this.activity = activity;
    }

    public void setItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Each layout must contain every id its holder's ViewBinder requires, or binding fails here at
     * holder creation.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        Context context = parent.getContext();
        View itemView;
        switch (viewType) {
            case TYPE_VIDEO:
                itemView = LayoutInflater.from(context).inflate(R.layout.notification_list_video_item, parent, false);
                holder = new VideoViewHolder(itemView, context);
                break;
            case TYPE_BASKET:
                itemView = LayoutInflater.from(context).inflate(R.layout.notification_list_basket_item, parent, false);
                holder = new BasketViewHolder(itemView, context);
                break;
            case TYPE_BLOG:
                itemView = LayoutInflater.from(context).inflate(R.layout.notification_list_blog_item, parent, false);
                holder = new BlogViewHolder(itemView, context);
                break;
            case TYPE_SIMPLE:
                itemView = LayoutInflater.from(context).inflate(R.layout.notification_list_simple_item, parent, false);
                holder = new SimpleViewHolder(itemView, context);
                break;
            // Not reached while getItemViewType returns only the four constants above.
            default:
                throw new IllegalArgumentException("Invalid view type");

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final Notification notification = notifications.get(position);
        holder.bind(notification);
        // A new listener is set on every bind, so a recycled row never keeps the previous item's
        // handler.
        holder.itemView.setOnClickListener(view -> clickListener.itemClick(notification, position));
    }

    /**
     * Matches the type case-insensitively, so "VIDEO" and "video" both give TYPE_VIDEO. Any other
     * value, including "payment", falls to TYPE_SIMPLE, and a null type throws here.
     */
    @Override
    public int getItemViewType(int position) {
        Notification item = notifications.get(position);
        if (item.getType().equalsIgnoreCase("video")) {
            return TYPE_VIDEO;
        } else if (item.getType().equalsIgnoreCase("basket")) {
            return TYPE_BASKET;
        } else if (item.getType().equalsIgnoreCase("blog")) {
            return TYPE_BLOG;
        } else {
            return TYPE_SIMPLE;
        }
    }


    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Replaces the item and redraws only that row. The position must lie in 0..size-1, or List.set
     * throws.
     */
    public void updateItem(Notification new_notification, int position) {
        notifications.set(position, new_notification);
        notifyItemChanged(position);
    }

    /**
     * Base for all row holders. The constructor fills the subclass view fields through ButterKnife
     * before the subclass constructor body runs. A field initializer added in a subclass would
     * then overwrite the bound view. The private constructor limits subclasses to those nested
     * here.
     */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        private BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public abstract void bind(T item);
    }

    public static class BasketViewHolder extends BaseViewHolder<Notification> {
        private final Context context;
        TextView title;
        TextView description;
        TextView time;

        public BasketViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        @Override
        public void bind(Notification item) {
            title.setText(item.getTitle());
            description.setText(item.getBody());
            time.setText(AppUtils.getTimeAgo(item.getCreated()));
            if (item.getRead()) {
                title.setTextColor(context.getResources().getColor(R.color.userInputHint));
                description.setTextColor(context.getResources().getColor(R.color.userInputHint));
                time.setTextColor(context.getResources().getColor(R.color.userInputHint));
            } else {
                title.setTextColor(context.getResources().getColor(R.color.black));
                description.setTextColor(context.getResources().getColor(R.color.black));
                time.setTextColor(context.getResources().getColor(R.color.black));
                // Bold is applied on top of the current typeface, so the layout's font family is
                // kept.
                title.setTypeface(title.getTypeface(), Typeface.BOLD);
                description.setTypeface(description.getTypeface(), Typeface.BOLD);
                time.setTypeface(time.getTypeface(), Typeface.BOLD);

            }
        }
    }

    public static class VideoViewHolder extends BaseViewHolder<Notification> {
        private final Context context;
        ImageView imageView;
        TextView title;
        TextView description;
        TextView time;

        public VideoViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        @Override
        public void bind(Notification item) {
            title.setText(item.getTitle());
            // The image URL is passed to Glide exactly as the notification holds it.
            Glide.with(context)
                    .load(item.getImage())
                    .into(imageView);
            description.setText(item.getBody());
            time.setText(AppUtils.getTimeAgo(item.getCreated()));
            // Read rows recolour only description and time; the title keeps its current colour.
            if (item.getRead()) {
                description.setTextColor(context.getResources().getColor(R.color.userInputHint));
                time.setTextColor(context.getResources().getColor(R.color.userInputHint));
            } else {
                title.setTextColor(context.getResources().getColor(R.color.black));
                description.setTextColor(context.getResources().getColor(R.color.black));
                time.setTextColor(context.getResources().getColor(R.color.black));
                title.setTypeface(title.getTypeface(), Typeface.BOLD);
                description.setTypeface(description.getTypeface(), Typeface.BOLD);
                time.setTypeface(time.getTypeface(), Typeface.BOLD);

            }
        }
    }

    public static class BlogViewHolder extends BaseViewHolder<Notification> {
        private final Context context;
        ImageView imageView;
        ImageView ivPlay;
        TextView title;
        TextView description;
        TextView time;

        public BlogViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        @Override
        public void bind(Notification item) {
            title.setText(item.getTitle());
            description.setText(item.getBody());
            // A null or empty image URL falls back to the bundled long logo drawable.
            if (item.getImage() != null && !item.getImage().isEmpty()) {
                Glide.with(context)
                        .load(item.getImage())
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(context.getResources().getDrawable(R.drawable.logo_image_long_width))
                        .into(imageView);
            }

            // The play icon is hidden on every blog row.
            ivPlay.setVisibility(View.GONE);
            time.setText(AppUtils.getTimeAgo(item.getCreated()));
            if (item.getRead()) {
                description.setTextColor(context.getResources().getColor(R.color.userInputHint));
                time.setTextColor(context.getResources().getColor(R.color.userInputHint));
            } else {
                title.setTextColor(context.getResources().getColor(R.color.black));
                description.setTextColor(context.getResources().getColor(R.color.black));
                time.setTextColor(context.getResources().getColor(R.color.black));
                title.setTypeface(title.getTypeface(), Typeface.BOLD);
                description.setTypeface(description.getTypeface(), Typeface.BOLD);
                time.setTypeface(time.getTypeface(), Typeface.BOLD);

            }

        }
    }

    public static class SimpleViewHolder extends BaseViewHolder<Notification>{

        private final Context context;
        TextView title;
        TextView description;
        TextView time;

        TextView simple_text;

        public SimpleViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        @Override
        public void bind(Notification item) {
            title.setText(item.getTitle());
            description.setText(item.getBody());
            time.setText(AppUtils.getTimeAgo(item.getCreated()));
            // Only "payment" (any case) gets its own badge text and background. Every other type
            // routed here is labelled "Other".
            if(item.getType().equalsIgnoreCase("payment")){
                simple_text.setText("Payment");
                simple_text.setBackground(context.getResources().getDrawable(R.drawable.rect_payment_bg));
            }else {
                simple_text.setText("Other");
                simple_text.setBackground(context.getResources().getDrawable(R.drawable.rect_simple_bg));
            }
            if (item.getRead()) {
                description.setTextColor(context.getResources().getColor(R.color.userInputHint));
                time.setTextColor(context.getResources().getColor(R.color.userInputHint));
            } else {
                title.setTextColor(context.getResources().getColor(R.color.black));
                description.setTextColor(context.getResources().getColor(R.color.black));
                time.setTextColor(context.getResources().getColor(R.color.black));
                title.setTypeface(title.getTypeface(), Typeface.BOLD);
                description.setTypeface(description.getTypeface(), Typeface.BOLD);
                time.setTypeface(time.getTypeface(), Typeface.BOLD);

            }
        }
    }

    /**
     * Receives the tapped notification and the position captured when the row was bound.
     */
    public interface ClickListener {
        void itemClick(Notification notifications, int position);
    }
}
