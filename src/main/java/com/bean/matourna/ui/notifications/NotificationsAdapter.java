/*
 * Binds a list of notifications to view-binding rows, showing the title, the message, a time
 * relative to now and an icon looked up by name each time a row is bound. Row clicks are passed as
 * adapter positions to the listener given at construction, so the caller resolves the position
 * against its own list. setNotificationsList swaps in a whole new list and redraws every row.
 */
package com.bean.matourna.ui.notifications;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.R;
import com.bean.matourna.databinding.NotificationStripBinding;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that shows each {@link Notification} on a notification strip, with
 * the icon from the drawable its icon string names.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {
    private List<Notification> notificationsList;
    private OnItemClickListener listener;
    private Context context;

    public NotificationsAdapter(List<Notification> items, OnItemClickListener listener, Context ctx) {
        notificationsList = items;
        this.listener = listener;
        context = ctx;
    }

    /**
     * Keeps the given list reference as is and rebinds every row through notifyDataSetChanged,
     * with no per-item change animations.
     */
    public void setNotificationsList(List<Notification> notificationsList) {
        this.notificationsList = notificationsList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(NotificationStripBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Notification notification = notificationsList.get(position);
        holder.binding.notificationTitle.setText(notification.getTitle());
        holder.binding.notificationMessage.setText(notification.getMessage());
        // The relative span is measured against the current time when the row is bound, so the
        // text only updates when the row is bound again.
        holder.binding.notificationTime.setText(DateUtils.getRelativeTimeSpanString(notification.getTimestamp()));
        // A name with no such drawable gives 0, and the row shows the default icon.
        int icon = context.getResources().getIdentifier(notification.getIconResString(), "drawable", context.getPackageName());
        holder.binding.notificationIcon.setImageResource(icon != 0 ? icon : R.drawable.ic_notifications);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        return notificationsList == null ? 0 : notificationsList.size();
    }

    /**
     * Declared as an inner class rather than a static one so the click handler can reach the
     * adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final NotificationStripBinding binding;

        public ViewHolder(NotificationStripBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> {
                // The position can be NO_POSITION while the row is being removed or before a
                // pending data change is laid out; such clicks are dropped instead of being passed
                // on with a stale index.
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
