/*
 * Mutable record of one transaction, starting in INITIATING with a creation timestamp. Its id may
 * be null until the server supplies one.
 */
package com.bean.matourna.transactions;

public class Transaction {
    public String transactionId;
    public TransactionType type;
    public String amount;
    public TransactionState state;
    public long timestamp;

    public Transaction(String id, TransactionType type, String amount) {
        this.transactionId = id; this.type = type; this.amount = amount;
        this.state = TransactionState.INITIATING; this.timestamp = System.currentTimeMillis();}}
