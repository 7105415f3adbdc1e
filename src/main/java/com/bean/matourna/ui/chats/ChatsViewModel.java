/*
 * Empty ViewModel subclass that declares no fields, methods or state of its own.
 */
package com.bean.matourna.ui.chats;

import androidx.lifecycle.ViewModel;

public class ChatsViewModel extends ViewModel {

}
