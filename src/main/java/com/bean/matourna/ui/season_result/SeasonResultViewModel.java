/*
 * Empty ViewModel that holds no state and has no methods.
 */
package com.bean.matourna.ui.season_result;

import androidx.lifecycle.ViewModel;

public class SeasonResultViewModel extends ViewModel {
}
