/*
 * Starts the app under Robolectric and checks two things. The application object is the class the
 * manifest names, and AdApplication.getInstance returns that same object as instance2. The main
 * screen's binding also inflates with its toolbar title and gallery button layout bound.
 */
package app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Init_MyApplication;

import app.ads.AdApplication;
import app.binding.MainActivityBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppBuildTest {

    @Test
    public void applicationFromManifestStartsAndLayoutsInflate() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CPGPV2198_2198_Init_MyApplication);
        assertTrue(AdApplication.getInstance() == CPGPV2198_2198_Init_MyApplication.instance2);

        MainActivityBinding binding = MainActivityBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertNotNull(binding.toolbar.title);
        assertNotNull(binding.galleryButtonLayout);
    }
}
