package com.bean.matourna.ui.chat;

import androidx.lifecycle.ViewModel;

/**
 * The chat channel the next chat page opens: "tourna", "match" or "lounge" with its id. Screens
 * that host a ChatFragment set it, activity-scoped, before the page is created.
 */
public class ChatViewModel extends ViewModel {
    private String channelType;
    /**
     * Until set, the type is null and the id 0.
     */
    private int channelID;

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        // Must be set before ChatFragment's onViewCreated, which reads the channel once. The last
        // screen to set it decides the channel of every chat page created afterwards.
        this.channelType = channelType;
    }

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }
}
