package com.zenrivio.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExternalCodeLoaderTest {
    @Test
    public void pluginCodeWithoutASignatureIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "plugin");
        ExternalCodeLoader loader = new ExternalCodeLoader(app);
        String jar = new File(dir, "classes.jar").getPath();
        String sig = new File(dir, "classes.sig").getPath();

        assertTrue(loader.loadCode(jar, sig));

        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(jar);
        out.write(new byte[] {'P', 'K'});
        out.close();
        assertFalse(loader.loadCode(jar, sig));
        assertNull(loader.getClassLoader());
    }
}
