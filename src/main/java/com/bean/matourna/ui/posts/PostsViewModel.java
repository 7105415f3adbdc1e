/*
 * Empty ViewModel with no fields or logic beyond its constructor.
 */
package com.bean.matourna.ui.posts;

import androidx.lifecycle.ViewModel;

public class PostsViewModel extends ViewModel {

    public PostsViewModel() {
    }

}
