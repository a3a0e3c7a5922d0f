package com.dorletor.beautyidea.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.testing.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old category list hosts the category grid, filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {
    @ClassRule
    public static TestServer server = new TestServer();

    @Test
    public void listsTheEnabledCategories() {
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // header, the three enabled categories of the seed data, footer
        Replies.await(() -> grid.getAdapter().getItemCount() == 5);
    }
}
