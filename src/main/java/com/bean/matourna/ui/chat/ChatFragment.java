/*
 * Shows and sends messages for one chat channel, whose type and id are copied from the
 * activity-scoped ChatViewModel when the view is created. onResume and every accepted send call
 * fetchMessages. fetchMessages loads the full list, hands it to ChatAdapter, scrolls to the newest
 * message and then refreshes the unread counts. Replies arrive as untyped objects and are read
 * again through Gson's JSON tree.
 */
package com.bean.matourna.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.matourna.APIClient;
import com.bean.matourna.APIInterface;
import com.bean.matourna.R;
import com.bean.matourna.UnreadCountsRepository;
import com.bean.matourna.ui.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A chat channel's page: its messages and a field to send one. The channel is the one the
 * activity-scoped ChatViewModel holds when the page is created. Reading the channel marks its
 * messages read, so the unread badges are refreshed after each read.
 */
public class ChatFragment extends BaseFragment {
    /**
     * Read once in onViewCreated, so a later change in ChatViewModel does not move an open page to
     * another channel.
     */
    private String channelType;
    private int channelID;
    private ChatAdapter chatAdapter;
    private RecyclerView chatRecyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChatViewModel chatViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        channelType = chatViewModel.getChannelType();
        channelID = chatViewModel.getChannelID();
        // The user id is stored as a string and falls back to 0 when absent. ChatAdapter compares
        // it with each sender to choose the bubble, and a non-numeric value throws
        // NumberFormatException.
        int userID = Integer.parseInt(requireActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
                .getString("userIDString", "0"));

        chatRecyclerView = view.findViewById(R.id.chat_recycler_view);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        chatAdapter = new ChatAdapter(userID);
        chatRecyclerView.setAdapter(chatAdapter);

        EditText messageInput = view.findViewById(R.id.message_input);
        view.findViewById(R.id.send_button).setOnClickListener(v -> {
            String text = messageInput.getText().toString().trim();
            // Input made only of whitespace trims to empty and sends nothing.
            if (text.isEmpty()) {
                return;
            }
            Map<String, String> body = new HashMap<>();
            body.put("message", text);
            APIClient.getClient().create(APIInterface.class).sendChatMessage(channelType, channelID, body)
                    .enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            if (response.isSuccessful()) {
                                messageInput.setText("");
                                // The field is cleared only on success, so a failed send keeps the
                                // text for another try. The refetch then shows the new message
                                // from the server's list, not a local copy.
                                fetchMessages();
                            } else {
                                // An error status such as 400 or 500 arrives in onResponse, not
                                // onFailure, so both paths show the toast.
                                Toast.makeText(getContext(), "failed to send message", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            Toast.makeText(getContext(), "failed to send message", Toast.LENGTH_SHORT).show();
                        }
                    });
        });
    }

    /** The page is resumed only while it is shown, so only a shown chat marks its messages read. */
    @Override
    public void onResume() {
        super.onResume();
        fetchMessages();
    }

    private void fetchMessages() {
        APIClient.getClient().create(APIInterface.class).getChatMessages(channelType, channelID)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Gson gson = new Gson();
                        // The call is typed Object, so the body arrives as generic maps and lists.
                        // toJsonTree turns it back into a tree so the data array can be read as
                        // ChatMessage objects. A null body becomes JsonNull and fails the object
                        // check below.
                        JsonElement root = gson.toJsonTree(response.body());
                        // A null view means the page was destroyed while the call was in flight,
                        // so the adapter and list must not be touched.
                        if (getView() == null || !root.isJsonObject() || !root.getAsJsonObject().has("data")) {
                            return;
                        }
                        List<ChatMessage> messages = gson.fromJson(root.getAsJsonObject().get("data"),
                                new TypeToken<ArrayList<ChatMessage>>() {}.getType());
                        chatAdapter.setMessages(messages);
                        // Brings the newest message into view at the bottom. An empty list passes
                        // -1, which is RecyclerView.NO_POSITION.
                        chatRecyclerView.scrollToPosition(messages.size() - 1);
                        // Reading the channel is what marks its messages read on the server, so
                        // the badge refresh comes after the read and not before it.
                        UnreadCountsRepository.getInstance().fetchUnreadCounts();
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // Only transport failures reach this toast. An error status is passed over
                        // quietly by the check in onResponse.
                        Toast.makeText(getContext(), "failed to get messages", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
