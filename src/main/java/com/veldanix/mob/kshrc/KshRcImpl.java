/*
 * Shell settings kept in a properties file (for example ~/.wifiConfigKshell); every change is
 * written back at once. Defaults: the CCU tcp:127.0.0.1 and the factory password.
 */
package com.veldanix.mob.kshrc;

import com.veldanix.mob.access.AccessControl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class KshRcImpl implements KshRc {
    private static final String CCUIDENTIFIER = "ccuIdentifier";
    private static final String PASSWORD = "password";

    private final File file;
    private final Properties properties = new Properties();
    /**
     * Kept only in memory and never stored in the file, so it lasts one run; volatile so a token
     * set on one thread is seen by others.
     */
    private volatile String accessToken;

    public KshRcImpl(File file) {
        this.file = file;
        // A missing file leaves the properties empty, so every getter returns its default until a
        // setter writes the file.
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                // A failed read is only logged; the shell goes on with any keys already loaded and
                // defaults for the rest.
                System.err.println("reading " + file + ": " + e.getMessage());
            }
        }
    }

    /**
     * Rewrites the whole file with all properties on each call; a failed write is only logged, and
     * the value stays set in memory.
     */
    private void save() {
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, "shell settings");
        } catch (IOException e) {
            System.err.println("writing " + file + ": " + e.getMessage());
        }
    }

    public File file() {
        return file;
    }

    /**
     * Returns the live object; a change made through it reaches the file only at the next setter's
     * save.
     */
    public Properties properties() {
        return properties;
    }

    @Override
    public String getCcuIdentifier() {
        return properties.getProperty(CCUIDENTIFIER, "tcp:127.0.0.1");
    }

    @Override
    public void setCcuIdentifier(String ccuIdentifier) {
        properties.setProperty(CCUIDENTIFIER, ccuIdentifier);
        save();
    }

    @Override
    public String getPassword() {
        // The factory password is returned when no password has been saved, as on a first run.
        return properties.getProperty(PASSWORD, AccessControl.FACTORYPASSWORD);
    }

    @Override
    public void setPassword(String password) {
        properties.setProperty(PASSWORD, password);
        save();
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
