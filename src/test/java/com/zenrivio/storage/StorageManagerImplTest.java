package com.zenrivio.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageManagerImplTest {
    static class Versioned implements Storage {
        final List<String> upgrades = new ArrayList<String>();
        boolean fails = true;

        @Override
        public String getName() {
            return "versioned";
        }

        @Override
        public boolean isBackupable() {
            return false;
        }

        @Override
        public void backup(ObjectOutputStream oos) {
        }

        @Override
        public void restore(ObjectInputStream ois, int version) {
        }

        @Override
        public void upgrade(int dataVersion, int appVersion) {
            upgrades.add(dataVersion + ">" + appVersion);
            if (fails) {
                fails = false;
                throw new IllegalStateException("upgrade");
            }
        }
    }

    @Test
    public void storagesUpgradeUntilTheAppVersionIsStoredAndResetClearsIt() {
        Application app = RuntimeEnvironment.getApplication();
        final Versioned storage = new Versioned();
        StorageManagerImpl manager = new StorageManagerImpl(app);
        manager.addItem(new StorageAgent() {
            @Override
            public Collection<Storage> getStorages() {
                return Collections.<Storage>singletonList(storage);
            }
        });
        assertSame(storage, manager.getStorage("versioned"));
        DefaultConfigruation.get(app).setStorageVersion(0);

        manager.initialize();
        assertEquals(0, DefaultConfigruation.get(app).getStorageVersion());
        manager.initialize();
        manager.initialize();
        assertEquals(1, DefaultConfigruation.get(app).getStorageVersion());
        assertEquals(2, storage.upgrades.size());
        assertEquals("0>1", storage.upgrades.get(1));

        manager.reset();
        assertEquals(0, DefaultConfigruation.get(app).getStorageVersion());
    }
}
