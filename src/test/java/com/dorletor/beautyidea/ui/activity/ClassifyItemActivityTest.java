/*
 * Opens ClassifyItemActivity for one module, with its values in a bundle under the extra key
 * "bundle". It waits for the server's resources to fill the list and checks that every listed
 * Resources item belongs to module "2".
 */
package com.dorletor.beautyidea.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.beautyidea.testing.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** One module's resources are listed. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyItemActivityTest {
    @ClassRule
    public static TestServer server = new TestServer();

    @Test
    public void listsTheResourcesOfOneModule() {
        Bundle bundle = new Bundle();
        bundle.putString("modulesName", "护肤");
        bundle.putString("modulesId", "2");
        bundle.putString("rgbValue", "#3F51B5");
        // albumId is passed empty, so the list must fill from modulesId alone.
        bundle.putString("albumId", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyItemActivity.class).putExtra("bundle", bundle);
        ClassifyItemActivity activity = Robolectric.buildActivity(ClassifyItemActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.classify_list_item_listview);
        // Requiring at least one item means an empty reply fails by timeout instead of letting the
        // loop below pass with nothing checked.
        Replies.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals("2", ((Resources) list.getAdapter().getItem(i)).getModules().getModulesId());
        }
    }
}
