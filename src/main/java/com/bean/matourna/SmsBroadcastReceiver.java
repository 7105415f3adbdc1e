package com.bean.matourna;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS the SMS Retriever picked up and fills the given field with the six-digit code in
 * it.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {
    private final EditText codeInput;

    public SmsBroadcastReceiver(EditText codeInput) {
        this.codeInput = codeInput;
    }

    /**
     * Registers this receiver on the activity. Play services sends the broadcast from its own app,
     * so the receiver is exported and takes it only from a sender holding
     * SmsRetriever.SEND_PERMISSION.
     */
    public void register(Activity activity, IntentFilter intentFilter) {
        // From Android 13, a receiver registered at runtime must say whether it is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(this, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(this, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions matched by the filter are ignored.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // A timeout or any other status leaves the field as it is.
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) {
            return;
        }
        // The word boundaries keep a part of a longer digit run from matching; the first six-digit
        // word is used. In "code 482913, ref 1234567" only 482913 matches.
        Matcher code = Pattern.compile("\\b\\d{6}\\b").matcher(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, ""));
        if (code.find()) {
            // Registered without a handler, so this runs on the main thread and may set the field.
            codeInput.setText(code.group());
        }
    }
}
