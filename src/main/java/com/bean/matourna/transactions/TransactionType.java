/*
 * Kinds of transaction; TransactionManager creates only WITHDRAW.
 */
package com.bean.matourna.transactions;

public enum TransactionType { WITHDRAW, DEPOSIT }
