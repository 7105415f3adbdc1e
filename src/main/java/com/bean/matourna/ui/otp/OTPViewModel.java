/*
 * Empty ViewModel with no state; OTPFragment obtains one scoped to itself.
 */
package com.bean.matourna.ui.otp;

import androidx.lifecycle.ViewModel;

public class OTPViewModel extends ViewModel {

    public OTPViewModel() {
    }


}
