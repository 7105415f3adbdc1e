/*
 * Empty ViewModel subclass that declares no fields, methods or state of its own.
 */
package com.bean.matourna.ui.create_account;

import androidx.lifecycle.ViewModel;

public class CreateAccountViewModel extends ViewModel {

}
