/*
 * Empty ViewModel for the match screen, with no state or methods.
 */
package com.bean.matourna.ui.match;

import androidx.lifecycle.ViewModel;

public class MatchViewModel extends ViewModel {
}
