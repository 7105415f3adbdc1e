package com.bean.matourna;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the given field with the six-digit code of a message the SMS Retriever hands over.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {
    private final EditText codeInput;

    public SmsBroadcastReceiver(EditText codeInput) {
        this.codeInput = codeInput;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || codeInput == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            Matcher code = Pattern.compile("\\b(\\d{6})\\b").matcher(String.valueOf(extras.get(SmsRetriever.EXTRA_SMS_MESSAGE)));
            if (code.find()) {
                codeInput.setText(code.group(1));
            }
        }
    }
}
