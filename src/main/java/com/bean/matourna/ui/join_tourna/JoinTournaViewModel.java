/*
 * Empty view-model that the tournament join dialog obtains; it holds no state.
 */
package com.bean.matourna.ui.join_tourna;

import androidx.lifecycle.ViewModel;

public class JoinTournaViewModel extends ViewModel {

}
