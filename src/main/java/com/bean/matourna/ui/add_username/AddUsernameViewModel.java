/*
 * Empty ViewModel that AddUsernameFragment obtains in onActivityCreated; it holds no state.
 */
package com.bean.matourna.ui.add_username;

import androidx.lifecycle.ViewModel;

public class AddUsernameViewModel extends ViewModel
{
}
