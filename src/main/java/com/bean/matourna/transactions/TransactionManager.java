/*
 * Runs one withdrawal at a time as a state machine published through currentTransaction.
 * initiateWithdrawal asks the server for a transaction id and moves to OTP_REQUIRED;
 * confirmWithdrawal then sends the OTP and settles on SUCCESS or FAILED. A main-thread Handler
 * drives a 15-second timeout around each request and, when a result is unknown, a status poll.
 * Every step mutates the same Transaction object and republishes it. onExternalUpdate lets an
 * outside status report settle the current transaction and end polling.
 */
package com.bean.matourna.transactions;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bean.matourna.APIInterface;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionManager {
    private static TransactionManager instance;
    private final MutableLiveData<Transaction> currentTransaction = new MutableLiveData<>();
    private final TransactionRepository repo;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pollingRunnable;
    private Runnable timeoutRunnable;
    /**
     * Checked by the polling runnable before each attempt; stopPolling clears it so that a run
     * already queued does nothing.
     */
    private boolean isPolling = false;

    /**
     * Lazily creates one shared manager. The api from the first call builds the repository, and
     * later arguments are ignored.
     */
    public static TransactionManager getInstance(APIInterface api) {
        if (instance == null) { instance = new TransactionManager(api);}
        return instance;}
    private TransactionManager(APIInterface api) { 
        this.repo = new TransactionRepository(api);}

    public LiveData<Transaction> getTransaction() { 
        return currentTransaction;}

    /**
     * Replaces whatever transaction was current. setValue publishes INITIATING synchronously and
     * needs the main thread.
     */
    public void initiateWithdrawal(String amount) {
        // The previous transaction's polling stops, so it cannot post over this one.
        stopPolling();
        Transaction txn = new Transaction(null, TransactionType.WITHDRAW, amount);
        txn.state = TransactionState.INITIATING; currentTransaction.setValue(txn);
        startTimeout();
        repo.initiateWithdraw(amount, new Callback<Object>() {
            @Override public void onResponse(Call<Object> call, Response<Object> response) {
                cancelTimeout();
                // A response without a body, such as an HTTP error status, fails the transaction.
                if (response.body() == null) { txn.state = TransactionState.FAILED; currentTransaction.postValue(txn); return; }
                try {
                    // The body arrives as a generic object, so it is turned back into JSON text
                    // and read with org.json. A missing transaction_id throws and ends in the
                    // catch as FAILED.
                    JSONObject body = new JSONObject(new Gson().toJson(response.body()));
                    txn.transactionId = body.getString("transaction_id");
                    txn.state = TransactionState.OTP_REQUIRED;
                    currentTransaction.postValue(txn);
                } catch (Exception e) { txn.state = TransactionState.FAILED; currentTransaction.postValue(txn);
                }}
            @Override public void onFailure(Call<Object> call, Throwable t) {
                cancelTimeout();
                // A socket timeout is treated as an unknown result and checked by polling, which
                // fails the transaction at once while the id is still null.
                if (t instanceof SocketTimeoutException) {
                    txn.state = TransactionState.PROCESSING;
                    currentTransaction.postValue(txn); startPolling(txn);
                } else { txn.state = TransactionState.FAILED; currentTransaction.postValue(txn);}} });}

    public void confirmWithdrawal(String otp) {
        // Works only on the current transaction and sends its stored amount with the OTP. With
        // nothing started, the call does nothing.
        Transaction txn = currentTransaction.getValue(); if (txn == null) return;
        txn.state = TransactionState.CONFIRMING; currentTransaction.setValue(txn);
        startTimeout();
        repo.confirmWithdraw(txn.amount, otp, new Callback<Object>() {
            @Override public void onResponse(Call<Object> call, Response<Object> response) {
                cancelTimeout();
                // Only the HTTP status decides the outcome here; the body is not read.
                if (response.isSuccessful()) { txn.state = TransactionState.SUCCESS;
                } else { txn.state = TransactionState.FAILED; } currentTransaction.postValue(txn); }
            @Override public void onFailure(Call<Object> call, Throwable t) {
                cancelTimeout();
                if (t instanceof SocketTimeoutException) {
                    txn.state = TransactionState.PROCESSING;
                    currentTransaction.postValue(txn); startPolling(txn);
                } else { txn.state = TransactionState.FAILED;
                    currentTransaction.postValue(txn); } } }); }

    /**
     * After 15000 ms, a transaction still in INITIATING moves to PROCESSING, which polling fails at
     * once as it has no id yet; other states are left as they are.
     */
    private void startTimeout() { timeoutRunnable = () -> {
        Transaction txn = currentTransaction.getValue();
        if (txn != null && txn.state == TransactionState.INITIATING) {
        txn.state = TransactionState.PROCESSING;
        currentTransaction.postValue(txn); startPolling(txn); } };
        handler.postDelayed(timeoutRunnable, 15000); } // 15 Seconds max for timeout state
    private void cancelTimeout() { if (timeoutRunnable != null)handler.removeCallbacks(timeoutRunnable);}

    private void startPolling(Transaction txn) {
        // Polling needs a server id; without one nothing can be checked, so the transaction fails.
        if (txn.transactionId == null) { txn.state = TransactionState.FAILED; currentTransaction.postValue(txn); return; } isPolling = true;
        // Each startPolling creates a new runnable with its own attempts counter, so a restart
        // counts from zero.
        pollingRunnable = new Runnable() {
            int attempts = 0;
            @Override public void run() {
                if (!isPolling) return;
                attempts++;
                repo.checkStatus(txn.transactionId, new Callback<Object>() {
                    @Override public void onResponse(Call<Object> call, Response<Object> response) {
                        // An empty body, or a status other than SUCCESS or FAILED, leaves the
                        // state as PROCESSING, and polling continues.
                        if (response.body() == null) return;
                        try {
                            JSONObject body = new JSONObject(new Gson().toJson(response.body()));
                            String status = body.getString("status");
                            if (status.equals("SUCCESS")) { txn.state = TransactionState.SUCCESS;
                                currentTransaction.postValue(txn); stopPolling();
                            } else if (status.equals("FAILED")) {
                                txn.state = TransactionState.FAILED;
                                currentTransaction.postValue(txn); stopPolling(); } } catch (Exception ignored) {} }
            // A failed single check is ignored, and the next scheduled attempt tries again.
            @Override public void onFailure(Call<Object> call, Throwable t) {}
                });
                // The first attempt runs at once through handler.post, so 12 attempts span 0 to
                // 110 seconds. Each next attempt is scheduled right after the request is sent, not
                // after its reply.
                if (attempts < 12) handler.postDelayed(this, 10000); // At most 12 attempts, 10 seconds apart
                else stopPolling(); } }; handler.post(pollingRunnable);}
    /**
     * Only stops further checks and never changes the state, so after 12 attempts without a final
     * status the transaction stays PROCESSING.
     */
    private void stopPolling() {isPolling = false; if (pollingRunnable != null) handler.removeCallbacks(pollingRunnable);}
    /**
     * Ignored unless the id matches the current transaction, and status must be non-null. A status
     * other than SUCCESS or FAILED reposts the unchanged state but still ends polling.
     */
    public void onExternalUpdate(String transactionId, String status) {
        Transaction txn = currentTransaction.getValue();
        if (txn == null || txn.transactionId == null || !txn.transactionId.equals(transactionId)) return;
        if (status.equals("SUCCESS")) { txn.state = TransactionState.SUCCESS;
        } else if (status.equals("FAILED")) { txn.state = TransactionState.FAILED; }
        currentTransaction.postValue(txn); stopPolling();} }
