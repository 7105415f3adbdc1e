/*
 * Builds request bodies and enqueues the matching APIInterface call, passing the caller's Retrofit
 * Callback straight through. Results arrive asynchronously, and all handling stays with the
 * caller.
 */
package com.bean.matourna.transactions;

import com.bean.matourna.APIInterface;

import retrofit2.Callback;

public class TransactionRepository {
    private final APIInterface api;
    public TransactionRepository(APIInterface api) { 
        this.api = api;}
    public void initiateWithdraw(String amount, Callback<Object> callback) {
        InitiateWithdrdawalRequest req = new InitiateWithdrdawalRequest();
        req.setAmount(amount); api.initiateWithdrawal(req).enqueue(callback);}
    /**
     * The OTP is sent together with the amount; no transaction id is included.
     */
    public void confirmWithdraw(String amount, String otp, Callback<Object> callback) {
        ConfirmWithdrdawalRequest req = new ConfirmWithdrdawalRequest();
        req.setAmount(amount); req.setOTPCode(otp); api.confirmWithdrawal(req).enqueue(callback);}
    public void checkStatus(String id, Callback<Object> callback) { api.checkTransactionStatus(id).enqueue(callback);}}
