/*
 * Binds the chat_message_item layout: a LinearLayout root holding a date separator, a username,
 * message text, a timestamp, an image view and an inner message layout. bind, called directly or
 * by either inflate overload, must find all six children before it builds the binding. If any one
 * is absent, bind throws an exception that names it. The references are kept in final fields, so
 * no view has to be looked up again after binding.
 */
package com.bean.matourna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bean.matourna.R;

public final class ChatMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateSeparator;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTimestamp;

  @NonNull
  public final TextView usernameText;

  private ChatMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateSeparator, @NonNull ImageView messageImage,
      @NonNull LinearLayout messageLayout, @NonNull TextView messageText,
      @NonNull TextView messageTimestamp, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.dateSeparator = dateSeparator;
    this.messageImage = messageImage;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.messageTimestamp = messageTimestamp;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params here. Attachment happens just below and only
    // when requested, so a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.chat_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this labeled block. Returning from inside the block is the
    // only way to skip the throw below.
    missingId: {
      id = R.id.date_separator;
      // findChildViewById searches the whole subtree under the root, so a view nested inside
      // messageLayout is still found.
      TextView dateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dateSeparator == null) {
        break missingId;
      }

      id = R.id.message_image;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.message_timestamp;
      TextView messageTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (messageTimestamp == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when all six children were found.
      return new ChatMessageItemBinding((LinearLayout) rootView, dateSeparator, messageImage,
          messageLayout, messageText, messageTimestamp, usernameText);
    }
    // For a layout that lacks message_timestamp, the first four lookups succeed and id is left at
    // R.id.message_timestamp. The message then ends with com.bean.matourna:id/message_timestamp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
