/*
 * RecyclerView adapter for one chat channel. setMessages swaps in a whole new list and redraws,
 * and onBindViewHolder fills each row from its message. Whether a row shows its date depends on
 * the previous message's day, so the separators are right only when the list is in time order.
 * Timestamps are read as UTC and shown in the device's time zone.
 */
package com.bean.matourna.ui.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.R;
import com.bean.matourna.databinding.ChatMessageItemBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Binds chat messages oldest first: sender, text and time, with the date above the first message
 * of each day. The user's own messages get the user bubble.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount is zero before the first fetch. setMessages replaces this
     * reference, so the adapter then holds the caller's own list.
     */
    private List<ChatMessage> messages = new ArrayList<>();
    private final int userID;

    public ChatAdapter(int userID) {
        this.userID = userID;
    }

    /**
     * Every row is rebound, because a new message can change whether neighbouring rows show their
     * date.
     */
    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ChatMessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        String day = format(message.created_at, "d MMM yyyy");
        holder.binding.dateSeparator.setText(day);
        // For example, messages at 23:50 and 00:10 local time fall on different days, so the
        // second row shows its date. A row on the same day as the one above hides the separator
        // with GONE, so it takes no space.
        holder.binding.dateSeparator.setVisibility(position == 0
                || !day.equals(format(messages.get(position - 1).created_at, "d MMM yyyy")) ? View.VISIBLE : View.GONE);
        holder.binding.usernameText.setText(message.sender_username);
        holder.binding.messageText.setText(message.message);
        holder.binding.messageTimestamp.setText(format(message.created_at, "HH:mm"));
        // Only a sender_id equal to the user id given to the constructor gets the user bubble;
        // every other sender shares the other background.
        holder.binding.messageLayout.setBackgroundResource(message.sender_id == userID
                ? R.drawable.user_message_background : R.drawable.other_message_background);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /** The server's UTC timestamp, e.g. 2026-12-01T09:00:00.000000Z, in local time. */
    private static String format(String createdAt, String pattern) {
        // Parsing reads only up to the seconds and ignores the rest of the string. For example,
        // 2026-12-01T09:00:00.000000Z is read as 09:00:00 and the fraction and Z are dropped.
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // Without this the timestamp would be read in device time, shifting every shown time by
        // the zone offset. For example, 09:00 UTC shows as 12:00 on a UTC+3 device.
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(server.parse(createdAt));
        } catch (ParseException e) {
            // A timestamp it can't read is shown as received, in both the time field and the date
            // separator.
            return createdAt;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ChatMessageItemBinding binding;

        ViewHolder(ChatMessageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
