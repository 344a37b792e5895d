/*
 * Keeps the set of virtual CCUs that live under one persistence directory. At construction every
 * subdirectory is read back as a CCU; add, delete, start and shutdown then look a CCU up by
 * CcuIdentifier equality. When a socket factory is given, every CCU this manager creates uses it
 * for all of its services.
 */
package com.veldanix.mob;

import com.veldanix.kmrc.Framework;
import com.veldanix.kmrc.io.ksocket.KSocketFactory;
import com.veldanix.kmrc.shell.KLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NormeZoManager {

    private final Set<NormeZo> virtualCcus = new HashSet<>();
    private final Framework framework;
    private final KLogger logger;
    /**
     * Null means each CCU is built without a shared socket factory.
     */
    @Nullable
    private final KSocketFactory kSocketFactory;
    private final File persistencePath;

    public NormeZoManager(Framework framework, File persistencePath, KLogger kLogger) {
        this(framework, null, persistencePath, kLogger);
    }

    public NormeZoManager(Framework framework, @Nullable KSocketFactory kSocketFactory, File persistencePath, KLogger kLogger) {

        this.framework = framework;
        this.kSocketFactory = kSocketFactory;
        this.persistencePath = persistencePath;
        this.logger = kLogger;

        // The directory is created if it is missing, so a new path starts out empty instead of
        // failing on the listing.
        persistencePath.mkdirs();

        File[] files = persistencePath.listFiles();
        // listFiles returns null when the path is not a readable directory, for example a plain
        // file, and then construction stops.
        if (files == null) {
            throw new IllegalArgumentException("NormeZoManager can not read " + persistencePath);
        }

        for (File file : files) {

            // Only subdirectories count as CCUs; their names are turned back into CCU names. Plain
            // files are ignored, and a CCU whose construction throws an IOException is printed and
            // skipped.
            if (file.isDirectory()) {

                try {
                    CcuIdentifier ccuIdentifier = new CcuIdentifier(CcuIdentifier.filenameToCcuName(file.getName()));
                    // The parent persistence path is passed, not the subdirectory; each CCU is
                    // given its identifier and the common root.
                    virtualCcus.add(createNormeZo(ccuIdentifier, kLogger, persistencePath));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Nullable
    public NormeZo add(@NotNull CcuIdentifier ccuIdentifier) throws IllegalArgumentException{

        // A linear scan rejects a second CCU with an equal identifier before any persistence is
        // touched.
        for(NormeZo v : virtualCcus) {

            if (v.getCcuIdentifier().equals(ccuIdentifier)) {
                throw new IllegalArgumentException("Virtual CCU " + ccuIdentifier + " alredy exists");
            }
        }

        try {
            NormeZo normeZo = createNormeZo(ccuIdentifier, logger, persistencePath);
            virtualCcus.add(normeZo);
            return normeZo;

        } catch (IOException e) {
            // Only the IOException's message is kept; the original exception is not chained.
            throw new RuntimeException("Error adding virtual CCU: " + e.getMessage());
        }
    }

    public void delete(@NotNull CcuIdentifier ccuIdentifier) {

        // Throws IllegalArgumentException for an unknown identifier, so nothing is removed in that
        // case. The CCU is shut down and its persistence deleted before it leaves the set.
        NormeZo normeZo = getNormeZo(ccuIdentifier);
        normeZo.delete();
        virtualCcus.remove(normeZo);
    }

    @NotNull
    public List<CcuIdentifier> getAllCcuIdentifier() {

        // Builds a new list on each call, so the caller can change it without affecting the
        // manager.
        List<CcuIdentifier> l = new ArrayList<>();
        for (NormeZo v : virtualCcus) {
            l.add(v.getCcuIdentifier());
        }
        return l;
    }

    @NotNull
    public Set<NormeZo> getAllVirtualCcus() {
        // Returns the live set itself, so changes made by the caller reach this manager directly.
        return virtualCcus;
    }

    @NotNull
    public NormeZo getNormeZo(@NotNull CcuIdentifier ccuIdentifier) throws IllegalArgumentException {

        for (NormeZo v : virtualCcus) {
            if (v.getCcuIdentifier().equals(ccuIdentifier)) {
                return v;
            }
        }
        throw new IllegalArgumentException("Virtual CCU " + ccuIdentifier + " does not exist");
    }

    public void shutdown(@NotNull CcuIdentifier ccuIdentifier) {

        NormeZo v = getNormeZo(ccuIdentifier);
        v.shutdown();
    }

    public void start(@NotNull CcuIdentifier ccuIdentifier) {

        NormeZo normeZo = getNormeZo(ccuIdentifier);
        normeZo.start();
    }

    private NormeZo createNormeZo(CcuIdentifier ccuIdentifier, KLogger logger, File persistencePath) throws IOException {

        // The socket factory picks the constructor: with one, all services of the new CCU share
        // it; without one, each service keeps its own.
        return  kSocketFactory != null ? new NormeZo(framework, ccuIdentifier, kSocketFactory, logger, persistencePath) :
                                         new NormeZo(framework, ccuIdentifier, logger, persistencePath);
    }
}
