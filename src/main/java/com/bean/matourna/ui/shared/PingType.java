/*
 * Names the two kinds of ping: to an organiser or to an opponent.
 */
package com.bean.matourna.ui.shared;

public enum PingType {
    ORGANISER,
    OPPONENT
}
