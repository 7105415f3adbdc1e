package com.bean.matourna.ui;

import androidx.fragment.app.Fragment;

/**
 * The fragment the app's screens extend.
 */
public class BaseFragment extends Fragment {
}
