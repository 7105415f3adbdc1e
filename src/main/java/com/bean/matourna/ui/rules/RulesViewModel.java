/*
 * Holds no state; RulesFragment obtains it through ViewModelProvider.
 */
package com.bean.matourna.ui.rules;

import androidx.lifecycle.ViewModel;

public class RulesViewModel extends ViewModel {
}
