/*
 * Fragment-scoped ViewModel for the withdrawal dialog, with no state of its own.
 */
package com.bean.matourna.ui.withdraw_credit;

import androidx.lifecycle.ViewModel;

public class WithdrawCreditViewModel extends ViewModel {
}
