/*
 * Empty view-model that the season join dialog obtains; it holds no state.
 */
package com.bean.matourna.ui.join_season;

import androidx.lifecycle.ViewModel;

public class JoinSeasonViewModel extends ViewModel {

}
