/*
 * Empty ViewModel that the logged-out screen obtains at fragment scope and holds.
 */
package com.bean.matourna.ui.logged_out_info;

import androidx.lifecycle.ViewModel;

public class LoggedOutInfoViewModel extends ViewModel {


}
