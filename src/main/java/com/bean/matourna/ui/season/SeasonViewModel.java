/*
 * Holds no state or behaviour; it only extends ViewModel.
 */
package com.bean.matourna.ui.season;

import androidx.lifecycle.ViewModel;

public class SeasonViewModel extends ViewModel {
}
