/*
 * Empty ViewModel that the top-up dialog obtains at fragment scope and holds.
 */
package com.bean.matourna.ui.load_credit;

import androidx.lifecycle.ViewModel;

public class LoadCreditViewModel extends ViewModel {

}
