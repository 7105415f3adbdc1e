/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.bean.matourna.ui.lounge;

public class LoungeRepository {
}
