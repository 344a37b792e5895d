/*
 * Creates image readers; each call gives its own reader.
 */
package com.veldanix.mob.codec.imagereader;

import com.veldanix.mob.codec.imagereader.impl.IReaderImpl;

import org.jetbrains.annotations.NotNull;

public class IReaderFactory {
    @NotNull
    public IReader create() {
        return new IReaderImpl();
    }
}
