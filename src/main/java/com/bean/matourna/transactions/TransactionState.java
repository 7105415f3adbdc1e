/*
 * Lifecycle steps of a transaction, from request through OTP to the final result.
 */
package com.bean.matourna.transactions;

public enum TransactionState { IDLE, INITIATING, OTP_REQUIRED, CONFIRMING, PROCESSING, SUCCESS, FAILED }
